/*
 * Activity that shows a web page in a zoomable WebView with JavaScript on. It loads the URL from
 * the launching intent's "path" extra. When the device is online, it also requests a banner ad and
 * a native ad. NativeAdCallback and PagerAdListener receive this activity so their results can
 * reach it. onDestroy releases the native ad, if one was stored, and the banner.
 */
package com.torsania.ECGInterpreation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.intro.NativeAdCallback;
import app.intro.PagerAdListener;

import common.network.NetworkUtils;

public class WebviewPager extends AppCompatActivity {
    public WebView webView;
    public AdView mAdView;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        getIntent().getIntExtra("position",0);
        webView=findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("path");

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        mAdView=findViewById(R.id.adView);
        // Offline, no ad requests are made, and the banner view is left empty.
        if (NetworkUtils.isOnline(WebviewPager.this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad));
            builder.forNativeAd(new NativeAdCallback(WebviewPager.this));
            AdLoader adLoader = builder.withAdListener(new PagerAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }



    @Override
    public void onDestroy() {
        // nativeAd is set only from outside this class, so it may still be null here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        mAdView.destroy();
        super.onDestroy();
    }
}
