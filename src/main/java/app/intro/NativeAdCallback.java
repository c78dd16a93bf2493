package app.intro;

import com.torsania.ECGInterpreation.WebviewPager;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands the native ad that arrives to WebviewPager, which destroys it with the activity.
 */
public class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final WebviewPager pager;
    public NativeAdCallback(WebviewPager pager) {
        this.pager = pager;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Replaces whatever the field held; from then on the pager is responsible for destroying
        // this ad.
        pager.nativeAd = nativeAd;
    }
}
