/*
 * Ad listener for the main screen that reacts only to load failures by formatting the error's
 * domain, code and message; the activity passed to the constructor is not kept.
 */
package app.intro;

import com.torsania.ECGInterpreation.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MainAdListener extends AdListener {
    public MainAdListener(MainActivity activity){
    }
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(), adError.getCode(), adError.getMessage());
    }

}
