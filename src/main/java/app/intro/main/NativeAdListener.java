package app.intro.main;

import com.torsania.ECGInterpreation.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands the native ad that arrives to MainActivity, which destroys it with the activity.
 */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Goes through the setter rather than the field, unlike the pager and detail listeners.
        activity.setNativeAd(nativeAd);
    }
}
