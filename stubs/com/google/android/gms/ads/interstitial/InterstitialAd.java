// Stand-in for the Google Mobile Ads SDK's interstitial: no ad service is reached. A load answers
// on the main looper with a blank ad, or with an error when the ad unit id is empty; showing it
// shows nothing and reports it closed at once, or reports that it failed once it is an hour old.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static final long EXPIRY_MS = 60 * 60 * 1000;
    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(LoadAdError.missingAdUnit());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean expired = SystemClock.elapsedRealtime() - loadedAt >= EXPIRY_MS;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (expired) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired"));
            } else {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
