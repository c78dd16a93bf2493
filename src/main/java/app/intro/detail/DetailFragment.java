/*
 * Displays one topic page. onCreateView inflates the layout, loads the path argument into a
 * JavaScript-enabled, zoomable WebView and, when the device is online, requests a banner and a
 * native ad. onDestroyView then releases the ad objects, so it relies on adView having been found
 * during onCreateView.
 */
package app.intro.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torsania.ECGInterpreation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import common.network.NetworkUtils;

/**
 * Shows one topic page in a WebView, with banner and native ads when the device is online.
 */
public class DetailFragment extends Fragment  {
    public View rootView;
    public WebView myWebView;
    public NativeAd nativeAd;
    public AdView adView;

    public DetailFragment(int position) {}

    /** Used by the fragment framework to recreate the page from its saved arguments. */
    public DetailFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail,container,false);

        adView = rootView.findViewById(R.id.adView);

        // The creator must supply arguments with a "path" string; with no arguments set,
        // getArguments() returns null and this line throws.
        String url = getArguments().getString("path");

        myWebView = rootView.findViewById(R.id.webview);
        // A plain WebViewClient keeps clicked links loading inside this WebView rather than in an
        // external browser.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(url);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(true);

        if (NetworkUtils.isOnline(getActivity())) {
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            // The native ad unit id comes from a string resource; DetailNativeAdListener receives
            // a loaded ad and DetailAdListener receives failures.
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getResources().getString(R.string.native_ad));
            builder.forNativeAd(new DetailNativeAdListener(this));
            AdLoader adLoader = builder.withAdListener(new DetailAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        return rootView;
    }
    @Override
    public void onDestroyView() {
        // nativeAd stays null when no native ad arrived, for example offline. adView is looked up
        // in every onCreateView, so it is destroyed unconditionally.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        adView.destroy();
        super.onDestroyView();
    }

}
