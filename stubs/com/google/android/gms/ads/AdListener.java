// Stand-in for the Google Mobile Ads SDK: the ad events an app may receive.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only load failure exists here; the SDK's AdListener has more events.
     */
    public void onAdFailedToLoad(LoadAdError adError) {}
}
