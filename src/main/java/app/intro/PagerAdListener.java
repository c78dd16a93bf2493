/*
 * Ad listener used with the pager screen; only load failures are overridden, turning the error's
 * domain, code and message into one formatted string. The pager argument is not stored.
 */
package app.intro;

import com.torsania.ECGInterpreation.WebviewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class PagerAdListener extends AdListener {
    public PagerAdListener(WebviewPager pager){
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
