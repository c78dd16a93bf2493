package app.intro;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;

import app.intro.detail.DetailAdListener;

public class AdListenersTest {
    /** Each screen's listener formats the error's domain, code and message without failing. */
    @Test
    public void failedLoadsAreFormatted() {
        LoadAdError error = new LoadAdError(3, "No fill", "com.google.android.gms.ads");
        // A null screen must not be touched when a load fails, or these calls throw.
        new MainAdListener(null).onAdFailedToLoad(error);
        new PagerAdListener(null).onAdFailedToLoad(error);
        new DetailAdListener(null).onAdFailedToLoad(error);
    }
}
