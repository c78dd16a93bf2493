// Stand-in for the Google Mobile Ads SDK, which the registry does not serve: only the members this
// app calls. An ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
