/*
 * Listener attached to the detail page's native ad loader; it overrides only load failures,
 * formatting domain, code and message, and keeps no reference to the fragment.
 */
package app.intro.detail;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DetailAdListener extends AdListener {
    public DetailAdListener(DetailFragment fragment){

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
