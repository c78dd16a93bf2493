// Stand-in for the Google Mobile Ads SDK: events of an ad shown full screen.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** The ad was closed. */
    public void onAdDismissedFullScreenContent() {}

    /** The ad could not be shown. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
