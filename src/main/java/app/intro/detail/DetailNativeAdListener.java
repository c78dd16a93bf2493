package app.intro.detail;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands the native ad that arrives to DetailFragment, which releases it with its view.
 */
public class DetailNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DetailFragment fragment;
    public DetailNativeAdListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Replaces whatever the field held; from then on the fragment is responsible for releasing
        // this ad.
        fragment.nativeAd = nativeAd;
    }
}
