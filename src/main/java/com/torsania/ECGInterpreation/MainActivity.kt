/*
 * Hosts the app's single screen: a toolbar, a navigation drawer, a banner, a native ad and a
 * content area into which section fragments are swapped. onCreate wires up the views and
 * navigation, shows the home fragment, starts a piracy check and, only when online, requests the
 * banner, native and interstitial ads. Drawer taps go to NavItemListener, which maps each section
 * item to a DetailFragment index and a path from the introduction array, and opens it through
 * showFragment. For every other section it first shows a ready interstitial and leaves the page
 * change to a per-section FullScreenContentCallback, which also clears the used ad and starts
 * loading the next one. The interstitialAd field is the shared state between these steps: null
 * means no ad is ready, so the page opens at once.
 */
package com.torsania.ECGInterpreation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.intro.MainAdListener
import app.intro.main.NativeAdListener
import app.intro.detail.DetailFragment
import com.torsania.ECGInterpreation.ui.home.HomeFrg
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationView
import android.net.Uri
import common.network.NetworkUtils

class MainActivity : AppCompatActivity() {

    /**
     * Set by loadInterstitialAd's callback, then read and cleared by the drawer listener's ad
     * callbacks. It stays null when the device is offline at startup, because no load is ever
     * started then.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Never assigned in this class. onDestroy destroys it only if something has set it.
     */
    public var nativeAd: NativeAd? = null
    /**
     * Found in onCreate before any ad request. onDestroy calls destroy() on it whether or not an
     * ad was ever loaded.
     */
    lateinit var adView: AdView
    lateinit var piracyChecker: PiracyChecker
    /**
     * Shared by onCreate and onSupportNavigateUp, so the toolbar and the up action use the same
     * top-level destination set.
     */
    lateinit var appBarConfiguration: AppBarConfiguration

    //-------------------------------------------------------------------------------------------
    // CREATE
    //-------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_e_c_g2)

        // Section page paths in menu order; index 0 is also handed to the home fragment.
        val paths = resources.getStringArray(R.array.introduction)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Must come before setupActionBarWithNavController, which drives the title and the up
        // button through the support action bar.
        setSupportActionBar(toolbar)

        //--------------------------------------------------------
        // NAVIGATION DRAWER
        //--------------------------------------------------------
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        adView = findViewById(R.id.adView)
        navigationView = findViewById(R.id.nav_view)
        // Only nav_home is top-level. There the toolbar button opens the drawer; on any other
        // destination it navigates up.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.nav_home), drawerLayout
        )
        // Assigns the lateinit navController declared further down. Any use of it before onCreate
        // reaches this point throws.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // setupWithNavController installs its own item listener on the drawer. The listener set at
        // the end of onCreate replaces it, so drawer taps are handled by NavItemListener rather
        // than by the navigation graph.
        NavigationUI.setupWithNavController(navigationView, navController)

        // SHOW FIRST FRAGMENT
        showFragment(HomeFrg(), paths[0])

        // ---------------------------------------------------------------------------------------------
        // CREATE A PIRACY CHEACKER
        // ---------------------------------------------------------------------------------------------
        piracyChecker = PiracyChecker(this)

        // The checker is configured here, with a single installer entry copied into a mutable
        // list, before start() is called below.
        val installerID = arrayOf(InstallerID.GOOGLE_PLAY)

        piracyChecker.h.addAll( installerID.copyOf(installerID.size).toMutableList() )
        piracyChecker.e = true
        piracyChecker.f = true
        piracyChecker.a = Display.ACTIVITY


        // ---------------------------------------------------------------------------------------------
        // PIRACY CHECKER START
        // ---------------------------------------------------------------------------------------------
        piracyChecker.start()

        //--------------------------------------------------------------------------------------
        // Create an AdRequest object
        //--------------------------------------------------------------------------------------
        if (NetworkUtils.isOnline(this)) {
            // Ads are requested only when NetworkUtils reports a connection. Offline,
            // interstitialAd stays null and every drawer item opens its page directly.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // The native ad result goes to NativeAdListener and ad events go to MainAdListener;
            // both are given this activity.
            var adLoader = AdLoader.Builder(this, resources.getString(R.string.native_ad))
                .forNativeAd(NativeAdListener(this)).withAdListener(MainAdListener(this)).build()

            adLoader.loadAd(AdRequest.Builder().build())
            // Starts the first interstitial load. Later loads start only from the ad callbacks,
            // after an ad has been shown or has failed to show.
            loadInterstitialAd()

        }


        //-------------------------------------------------------------------------------------
        // Adding Navigation Listeners
        //-------------------------------------------------------------------------------------
        navigationView.setNavigationItemSelectedListener(NavItemListener(paths,drawerLayout))

    }

    /**
     * Declared here but assigned in onCreate. It must not be read before then.
     */
    lateinit var navController: NavController

    //-------------------------------------------------------------------------------------------
    // INF LATE MENU
    //-------------------------------------------------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.e_c_g2, menu)
        // Returning true makes the inflated menu appear in the action bar.
        return true
    }

    //-------------------------------------------------------------------------------------------
    // support navigation
    //-------------------------------------------------------------------------------------------
    override fun onSupportNavigateUp(): Boolean {
        // At nav_home, navigateUp opens the drawer; elsewhere it pops back. If it handles nothing,
        // the default up behaviour runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    //-------------------------------------------------------------------------------------------
    // NAVIGATION
    //-------------------------------------------------------------------------------------------
    lateinit var navigationView: NavigationView


    /**
     * Every fragment gets its page path under the "path" key, read from the introduction array by the
     * caller.
     */
    fun showFragment(fragment: Fragment, path: String) {
        // The arguments are attached before the transaction, so the fragment can read "path" once
        // it is created.
        val bundle = Bundle()
        bundle.putString("path", path)
        fragment.arguments = bundle
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is in m_mainlay, so only one section page is shown at
        // a time. No back stack entry is added, so Back does not return to the previous page.
        fragmentTransaction.replace(R.id.m_mainlay, fragment)
        // commit schedules the change rather than running it at once, so the new page appears on a
        // later frame.
        fragmentTransaction.commit()
    }

    //-------------------------------------------------------------------------------------------
    // INTERSTITIONAL AD
    //-------------------------------------------------------------------------------------------
    fun loadInterstitialAd() {
        var adRequest = AdRequest.Builder().build()

        // Loading is asynchronous. The field is filled only when onAdLoaded runs, so a tap right
        // after this call still sees null and opens the page without an ad.
        InterstitialAd.load(this, resources.getString(R.string.interstitial), adRequest, object :
            InterstitialAdLoadCallback() {
            public override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Cleared on failure, so the drawer treats this as no ad and opens pages directly.
                // No retry is started here; the next load begins only after an ad is shown.
                interstitialAd = null
            }
        })
    }

    //-------------------------------------------------------------------------------------------
    // ON DESTROY
    //-------------------------------------------------------------------------------------------
    override fun onDestroy() {

        // The safe call skips the native ad when none was stored. The banner is destroyed before
        // super.onDestroy.
        nativeAd?.destroy()
        adView.destroy()
        super.onDestroy()
    }

    //---------------------------------------------------------------------------------------------
    // NAV ITEM LISTENER
    //---------------------------------------------------------------------------------------------
    inner class NavItemListener(private val paths: Array<String>, private val drawerLayout: DrawerLayout) : NavigationView.OnNavigationItemSelectedListener {
        /**
         * Worked example: with an ad ready, tapping menu_ecgpaper shows the ad and returns at
         * once. When the ad is dismissed, EcgPaperAdCallback opens DetailFragment(2) with
         * paths[2]. With no ad, DetailFragment(2) opens at once and the drawer closes below. Every
         * path returns false, so NavigationView does not mark the tapped item as selected.
         */
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            when(menuItem.itemId) {

                R.id.menu_introduction -> {
                    // Sections at even indices 0 to 16 are gated on a ready interstitial. Odd
                    // indices never show an ad.
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(IntroAdCallback())
                        // Returning early leaves the drawer open and defers the fragment swap; the
                        // ad callback shows the matching fragment, clears the ad, starts the
                        // next load and closes the drawer once the ad is done.
                        return false
                    }
                    // The DetailFragment index and the index into paths always match the menu
                    // position, so the introduction array must hold at least 17 entries (indices 0
                    // to 16) or this throws.
                    showFragment(DetailFragment(0), paths[0])
                }
                // Odd-index sections open directly and fall through to the drawer close after the
                // when.
                R.id.menu_Ecgleads -> showFragment(DetailFragment(1), paths[1])
                R.id.menu_ecgpaper -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(EcgPaperAdCallback())
                        return false
                    }

                    showFragment(DetailFragment(2), paths[2])
                }
                R.id.menu_Ecgwaves -> showFragment(DetailFragment(3), paths[3])
                R.id.menu_hearrtrate -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(HeartRateAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(4), paths[4])
                }
                R.id.menu_normalecg -> showFragment(DetailFragment(5), paths[5])
                R.id.menu_Ecgsignalprocessing -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(SignalProcessingAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(6), paths[6])
                }
                R.id.menu_Ecgrules -> showFragment(DetailFragment(7), paths[7])
                R.id.menu_commentonecg -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(CommentAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(8), paths[8])
                }
                R.id.menu_Approachtointerpreation -> showFragment(DetailFragment(9), paths[9])
                R.id.menu_Arrhythmias -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(ArrhythmiasAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(10), paths[10])
                }
                R.id.menu_miandecg -> showFragment(DetailFragment(11), paths[11])
                R.id.menu_eiandecg -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(EiAndEcgAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(12), paths[12])
                }
                R.id.menu_arrhythmiaandecg -> showFragment(DetailFragment(13), paths[13])
                R.id.menu_bundlebranchblock -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(BundleBranchBlockAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(14), paths[14])
                }
                R.id.menu_Thyroiddisorderandecg -> showFragment(DetailFragment(15), paths[15])
                R.id.menu_Emergencyecg -> {
                    if (interstitialAd != null) {
                        interstitialAd!!.show(this@MainActivity)
                        interstitialAd!!.setFullScreenContentCallback(EmergencyEcgAdCallback())
                        return false
                    }
                    showFragment(DetailFragment(16), paths[16])
                }
                // The store, rate and share items hand off to another app and return early,
                // leaving the drawer open and the current page unchanged.
                R.id.menu_MoreApps -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=samplepublisher")))
                    return false
                }
                R.id.menu_rateus -> {
                    // Built from this app's own packageName, so the link always points at the
                    // listing of whichever build is running.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName)))
                    return false
                }
                R.id.menu_share -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val appName = this@MainActivity.getString(R.string.app_name)
                    val storeLink = "https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName)
                    intent.putExtra(Intent.EXTRA_TEXT, storeLink)
                    // The chooser lets the user pick the target app, with the app name as subject
                    // and the store link as text.
                    val share = Intent.createChooser(intent, "Share With")
                    startActivity(share)
                    return false
                }
                else -> return false
            }
            // Reached only by sections that opened their page directly. Ad-gated sections close
            // the drawer from their callback instead.
            drawerLayout.close()
            return false
        }

        //----------------------------------------------------------------------------
        // INTRO AD CALLBACK
        //----------------------------------------------------------------------------
        inner class IntroAdCallback : FullScreenContentCallback() {
            /**
             * A failed show is handled like a dismissal, so the user still gets the page they
             * chose even when the ad cannot appear.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
            /**
             * Inner to NavItemListener, so it reads that listener's paths and drawerLayout. The ad
             * is nulled because a shown interstitial is not shown again. A new load then starts so
             * a later tap can show one.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(0), paths[0])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()

            }

        }

        //----------------------------------------------------------------------------
        // ECGPAPER AD CALLBACK
        //----------------------------------------------------------------------------
        inner class EcgPaperAdCallback : FullScreenContentCallback() {
            /**
             * Same flow as IntroAdCallback for section 2: failure to show falls through to the
             * dismissal handling.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens the ECG paper page, drops the used ad, requests the next one and closes the
             * drawer.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(2), paths[2])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }

        //----------------------------------------------------------------------------
        // HEART RATE AD CALLBACK
        //----------------------------------------------------------------------------
        inner class HeartRateAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is treated as dismissal, so the page for index 4 still opens.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 4 with paths[4], then clears the ad and starts the next load before
             * closing the drawer.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(4), paths[4])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }

        //----------------------------------------------------------------------------
        // SIGNAL PROCESSING AD CALLBACK
        //----------------------------------------------------------------------------
        inner class SignalProcessingAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show leads to the same handling as dismissal for section 6.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 6 with paths[6]. The cleared field means further taps open pages
             * directly until the new load finishes.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(6), paths[6])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }

        //----------------------------------------------------------------------------
        // COMMENT AD CALLBACK
        //----------------------------------------------------------------------------
        inner class CommentAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is handled as dismissal for section 8.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 8 with paths[8], then drops the shown ad and requests another.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(8), paths[8])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }

        //----------------------------------------------------------------------------
        // ARRHYTHMIA AD CALLBACK
        //----------------------------------------------------------------------------
        inner class ArrhythmiasAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is handled as dismissal for section 10.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 10 with paths[10], then clears the ad and starts the next load.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(10), paths[10])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }
        //----------------------------------------------------------------------------
        // EI AND ECG AD CALLBACK
        //----------------------------------------------------------------------------
        inner class EiAndEcgAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is handled as dismissal for section 12.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 12 with paths[12]. Until the next load succeeds, the interstitialAd
             * field stays null.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(12), paths[12])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }
        //----------------------------------------------------------------------------
        // BUNDLE BRANCH BLOCK AD CALLBACK
        //----------------------------------------------------------------------------
        inner class BundleBranchBlockAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is handled as dismissal for section 14.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()

            /**
             * Opens index 14 with paths[14]. Here the drawer closes before the ad field is cleared
             * and the next load starts.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(14), paths[14])
                drawerLayout.close()
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
            }
        }

        //----------------------------------------------------------------------------
        // EMERGENCY ECG AD CALLBACK
        //----------------------------------------------------------------------------
        inner class EmergencyEcgAdCallback : FullScreenContentCallback() {
            /**
             * Failure to show is handled as dismissal for the last gated section, 16.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
            /**
             * Opens index 16 with paths[16], the highest index the introduction array must
             * provide, then clears the ad and reloads.
             */
            override fun onAdDismissedFullScreenContent() {
                showFragment(DetailFragment(16), paths[16])
                this@MainActivity.interstitialAd = null
                this@MainActivity.loadInterstitialAd()
                drawerLayout.close()
            }
        }

    }
}
