/*
 * Pairs a row title with the drawable resource id shown beside it.
 */
package app.intro.model;

public class IntroItem {
    public String title;
    public int icon;
    public IntroItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
