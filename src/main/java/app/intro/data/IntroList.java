/*
 * Builds the fixed list of topic titles once, when the class is first loaded, and exposes it
 * through a shared static field.
 */
package app.intro.data;

import com.torsania.ECGInterpreation.R;

import java.util.ArrayList;
import java.util.List;

import app.intro.model.IntroItem;

public class IntroList {
    public static List<IntroItem> items;
    static {
        // Every entry uses the same drawable. List order matters: an entry's index becomes the
        // adapter position, which picks the page path in the introduction string array and decides
        // whether an ad may show, as for even indexes such as 0 for Introduction. The 17 entries
        // need 17 matching paths.
        items = new ArrayList<>();
        items.add(new IntroItem("Introduction", R.drawable.button));
        items.add(new IntroItem("ECG Leads", R.drawable.button));
        items.add(new IntroItem("ECG Paper", R.drawable.button));
        items.add(new IntroItem("ECG Waves", R.drawable.button));
        items.add(new IntroItem("Heart Rate,Rhythm", R.drawable.button));
        items.add(new IntroItem("Normal ECG and Variation", R.drawable.button));
        items.add(new IntroItem("ECG Signal Processing", R.drawable.button));
        items.add(new IntroItem("ECG Rules", R.drawable.button));
        items.add(new IntroItem("Comment on ECG", R.drawable.button));
        items.add(new IntroItem("Approch to Interpreation", R.drawable.button));
        items.add(new IntroItem("Arrhythmias", R.drawable.button));
        items.add(new IntroItem("MI and ECG", R.drawable.button));
        items.add(new IntroItem("EI and ECG", R.drawable.button));
        items.add(new IntroItem("Arrhythmia and ECG", R.drawable.button));
        items.add(new IntroItem("Bundle Branch Blocks", R.drawable.button));
        items.add(new IntroItem("Thyroid Disorder and ECG", R.drawable.button));
        items.add(new IntroItem("Emergency ECG", R.drawable.button));
    }
}
