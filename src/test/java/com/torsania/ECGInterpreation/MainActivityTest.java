/*
 * Drives MainActivity under Robolectric. start() passes the installer check and idles the main
 * looper so the ad loads posted during setup have answered. The tests then check the home grid,
 * drawer navigation with its ad-gated sections, the store and share intents, and the offline case
 * where no ad is requested. Ad callbacks are posted to the main looper, so each step that waits on
 * one calls settle() first. TopicPageTest reuses these static helpers through a static import.
 */
package com.torsania.ECGInterpreation;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.torsania.ECGInterpreation.ui.home.HomeFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.intro.detail.DetailFragment;
import app.intro.home.HomeViewModel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app's own store page, which both the rate and the share actions must carry.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.torsania.ECGInterpreation";

    /** Installed by Google Play, so the licence check lets the activity go on. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Without this installer the check finishes the activity, as
        // licenceCheckRefusesOtherInstallers shows.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static void settle() {
        // idleFor also moves the clock one second forward; that is far below the one-hour age at
        // which a held interstitial fails to show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, NetworkUtils.isOnline returns false; this must run before
        // start() for the ads to be skipped.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Put in place of the blank ad that arrived, to see that the screen destroys it. */
    static class DestroyedAd extends NativeAd {
        /**
         * Records that destroy() ran, so a test can swap this in for a loaded ad and check the
         * teardown.
         */
        boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as a device's frames would. */
    static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms give about 960 ms of frames; each computeScroll advances the slide one
        // frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static Fragment shown(MainActivity activity) {
        // Transactions from menu taps are queued; executing them first makes findFragmentById
        // return the newly placed fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.m_mainlay);
    }

    static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer counts as open at once; closing it later needs
        // slide() to step the frames.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    static void tap(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the item's action as a tap on it would, without the drawer needing to be drawn.
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void startShowsToolbarAndHomeGridWithAds() {
        MainActivity activity = start();
        assertFalse(activity.isFinishing());
        assertEquals("ECG Interpretation", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        HomeFrg home = (HomeFrg) shown(activity);
        // A 2-column grid holding 17 cards.
        assertEquals(2, ((GridLayoutManager) home.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(17, home.adapter.getItemCount());
        // The fade-scale animation has ended and been cleared while start() idled, so rebind the card.
        RecyclerView.ViewHolder holder = home.recyclerView.findViewHolderForAdapterPosition(2);
        // Position 2 is the "ECG Paper" card, matching menu_ecgpaper opening pages[2] below.
        home.adapter.onBindViewHolder(holder, 2);
        View card = holder.itemView;
        assertEquals("ECG Paper", ((TextView) card.findViewById(R.id.txtview)).getText());
        assertNotNull(((ImageView) card.findViewById(R.id.img)).getDrawable());
        assertNotNull(card.findViewById(R.id.animatinlayout).getAnimation());
        assertEquals("This is home fragment",
                new ViewModelProvider(home).get(HomeViewModel.class).mText.getValue());

        // All three ads are set because start() idled long enough for the posted loads to answer.
        assertNotNull(activity.getInterstitialAd());
        assertNotNull(activity.getNativeAd());
        assertNotNull(home.adapter.interstitialAd);
    }

    @Test
    public void licenceCheckRefusesOtherInstallers() {
        MainActivity sideloaded = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No installer is set here, so the null installer matches no allowed package and the
        // activity finishes.
        assertTrue(sideloaded.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.other.store");
        // An installer outside the allowed list is refused the same way.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());

        // start() sets the Play installer, so the same check lets the activity go on.
        assertFalse(start().isFinishing());
    }

    @Test
    public void evenSectionOpensAfterTheAdOddSectionAtOnce() {
        MainActivity activity = start();
        String[] pages = activity.getResources().getStringArray(R.array.introduction);
        openDrawer(activity);
        tap(activity, R.id.menu_Ecgleads);
        DetailFragment odd = (DetailFragment) shown(activity);
        // Index 1 is odd, so the section replaced the home grid without waiting for an ad.
        assertEquals(pages[1], odd.getArguments().getString("path"));

        DrawerLayout drawer = openDrawer(activity);
        InterstitialAd ad = activity.getInterstitialAd();
        tap(activity, R.id.menu_Emergencyecg);
        // Index 16 is even, so the old fragment stays until the interstitial's posted dismissed
        // callback runs.
        assertSame(odd, shown(activity));
        settle();
        // After settle, the dismissed callback placed pages[16]; the drawer closes and a fresh
        // interstitial replaces the one shown.
        assertEquals(pages[16], shown(activity).getArguments().getString("path"));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(activity.getInterstitialAd());
        assertNotSame(ad, activity.getInterstitialAd());

        // An ad held past its hour fails to show; the section opens all the same.
        ad = activity.getInterstitialAd();
        // Two hours makes the held ad at least one hour old, so show reports a failure; pages[2]
        // must still open and the ad still be reloaded.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(2));
        tap(activity, R.id.menu_ecgpaper);
        settle();
        assertEquals(pages[2], shown(activity).getArguments().getString("path"));
        assertNotSame(ad, activity.getInterstitialAd());
    }

    @Test
    public void sectionPageLoadsItsPathAndReleasesItsNativeAd() {
        MainActivity activity = start();
        tap(activity, R.id.menu_Ecgwaves);
        DetailFragment detail = (DetailFragment) shown(activity);
        settle();
        assertEquals(activity.getResources().getStringArray(R.array.introduction)[3],
                shadowOf((WebView) detail.rootView.findViewById(R.id.webview)).getLastLoadedUrl());
        // The section requested its native ad, and settle let the posted load answer.
        assertNotNull(detail.nativeAd);

        DestroyedAd ad = new DestroyedAd();
        // Replacing the section tears down this fragment's view, which must destroy whatever ad it
        // holds.
        detail.nativeAd = ad;
        tap(activity, R.id.menu_normalecg);
        shown(activity);
        assertTrue(ad.destroyed);

        // Rotation rebuilds the shown section from the saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.menu_Ecgwaves);
        shown(controller.get());
        // recreate() destroys and rebuilds the activity as a rotation does; the restored section
        // must not end it.
        assertFalse(controller.recreate().get().isFinishing());
    }

    @Test
    public void storeLinksAndShareLeaveTheDrawerOpen() {
        MainActivity activity = start();
        DrawerLayout drawer = openDrawer(activity);

        tap(activity, R.id.menu_MoreApps);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the developer's store page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/developer?id=samplepublisher", more.getDataString());

        tap(activity, R.id.menu_rateus);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the app's own store page.
        assertEquals(STORE, rate.getDataString());

        tap(activity, R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a plain-text ACTION_SEND in a chooser titled "Share With".
        assertEquals("Share With", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("ECG Interpretation", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        slide(drawer);
        // Unlike the sections, these three items leave the drawer open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void toolbarMenuAndUpOpenTheDrawer() {
        MainActivity activity = start();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // true means the toolbar shows the menu.
        assertTrue(activity.onCreateOptionsMenu(menu));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Up is handled by opening the drawer, which counts as navigated.
        assertTrue(activity.onSupportNavigateUp());
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void offlineNoAdIsRequestedAndSectionsStillOpen() {
        offline();
        MainActivity activity = start();
        assertNull(activity.getInterstitialAd());
        assertNull(activity.getNativeAd());
        // The adapter gets the activity's null interstitial.
        assertNull(((HomeFrg) shown(activity)).adapter.interstitialAd);

        tap(activity, R.id.menu_introduction);
        DetailFragment detail = (DetailFragment) shown(activity);
        // Index 0 is even, yet it opens at once because with no ad there is nothing to wait for.
        assertEquals(activity.getResources().getStringArray(R.array.introduction)[0],
                detail.getArguments().getString("path"));
        settle();
        // No native ad is requested offline, even after settle.
        assertNull(detail.nativeAd);
    }
}
