/*
 * Handles a tap on one topic card. On even positions with a loaded interstitial, it shows the ad
 * and opens the page only once the ad is closed or fails to show, then clears and reloads the
 * adapter's ad. Otherwise it opens the page at once.
 */
package app.intro;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class IntroClickListener implements View.OnClickListener {
    public final IntroAdapter adapter;
    public final int position;
    public final Vibrator vibrator;
    public IntroClickListener(IntroAdapter adapter, int position,Vibrator vibrator) {
        this.adapter = adapter;
        this.position = position;
        this.vibrator = vibrator;
    }
    @Override
    public void onClick(View view) {
        // Example: position 4 with an ad loaded shows the ad; position 5, or any position while
        // the ad is null, opens directly. The cast requires the adapter's context to be an
        // Activity.
        if(adapter.interstitialAd !=null&& this.position%2 == 0) {
            adapter.interstitialAd.show((Activity)adapter.context);
            adapter.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    adapter.openPage(vibrator,position);
                    adapter.interstitialAd = null;
                    adapter.loadAd();

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onAdDismissedFullScreenContent();
                }

            });
        }else {
            adapter.openPage(vibrator,this.position);
        }
    }
}
