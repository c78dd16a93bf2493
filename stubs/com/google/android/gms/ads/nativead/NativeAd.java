// Stand-in for the Google Mobile Ads SDK: a blank native ad, with nothing to release.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    /**
     * Does nothing here, unlike the SDK, where destroy releases the ad.
     */
    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
