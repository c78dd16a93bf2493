/*
 * Tests the home grid's cards and WebviewPager. A card tap starts WebviewPager with the page path
 * and position: odd positions open at once, even ones after the interstitial's posted callback.
 * WebviewPager must load that path into its WebView and destroy its native ad with the activity.
 * The setup helpers and DestroyedAd come from MainActivityTest.
 */
package com.torsania.ECGInterpreation;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.webkit.WebView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torsania.ECGInterpreation.ui.home.HomeFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.torsania.ECGInterpreation.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    static Intent tapCard(MainActivity activity, int position) {
        HomeFrg home = (HomeFrg) shown(activity);
        // getNextStartedActivity returns null when nothing has started yet, which is how the
        // even-card wait is seen.
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oddCardOpensAtOnceEvenCardAfterTheAd() {
        MainActivity activity = start();
        String[] pages = activity.getResources().getStringArray(R.array.introduction);

        Intent odd = tapCard(activity, 3);
        assertEquals(WebviewPager.class.getName(), odd.getComponent().getClassName());
        assertEquals(pages[3], odd.getStringExtra("path"));
        assertEquals(3, odd.getIntExtra("position", -1));
        // The tap also vibrates for 120 ms.
        assertEquals(120, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        HomeFrg home = (HomeFrg) shown(activity);
        InterstitialAd ad = home.adapter.interstitialAd;
        // Position 4 is even, so nothing starts until the interstitial's callback runs.
        assertNull(tapCard(activity, 4));
        settle();
        // After settle the dismissed callback started the page, and the adapter loaded a new ad in
        // place of the one shown.
        Intent even = shadowOf(activity).getNextStartedActivity();
        assertEquals(pages[4], even.getStringExtra("path"));
        assertEquals(4, even.getIntExtra("position", -1));
        assertNotNull(home.adapter.interstitialAd);
        assertNotSame(ad, home.adapter.interstitialAd);

        // An ad held past its hour fails to show; the page opens all the same.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(2));
        // The ad is now over an hour old and fails to show; the failure callback still opens
        // pages[2].
        assertNull(tapCard(activity, 2));
        settle();
        assertEquals(pages[2], shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void pageLoadsItsPathAndDestroysItsNativeAd() {
        Intent open = tapCard(start(), 5);
        // Built from the card's own intent, so the page gets the path and position extras.
        ActivityController<WebviewPager> controller = Robolectric.buildActivity(WebviewPager.class, open).setup();
        WebviewPager pager = controller.get();
        settle();
        WebView webView = pager.findViewById(R.id.webview);
        assertEquals(open.getStringExtra("path"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        // The native ad load posted during setup has answered by now.
        assertNotNull(pager.nativeAd);

        DestroyedAd ad = new DestroyedAd();
        pager.nativeAd = ad;
        // Destroying the activity must call destroy() on the ad it holds at that moment.
        controller.destroy();
        assertTrue(ad.destroyed);
    }

    @Test
    public void offlineEvenCardOpensAtOnceWithoutAds() {
        offline();
        // Position 0 is even but opens at once offline, since the adapter holds no ad to show.
        Intent open = tapCard(start(), 0);
        assertEquals(0, open.getIntExtra("position", -1));
        WebviewPager pager = Robolectric.buildActivity(WebviewPager.class, open).setup().get();
        settle();
        assertEquals(open.getStringExtra("path"), shadowOf((WebView) pager.findViewById(R.id.webview)).getLastLoadedUrl());
        // No native ad is requested without a network.
        assertNull(pager.nativeAd);
    }
}
