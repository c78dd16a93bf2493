/*
 * Binds topic rows to cards in a RecyclerView and opens the tapped topic's page in WebviewPager,
 * sometimes showing an interstitial ad first. loadAd fills the public interstitialAd field
 * asynchronously, and IntroClickListener reads, clears and refills it, so the two classes share
 * that state. Each bind creates a listener carrying the row's position, which openPage later uses
 * to pick the page path from a string-array resource.
 */
package app.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torsania.ECGInterpreation.R;
import com.torsania.ECGInterpreation.WebviewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import app.intro.model.IntroItem;
import common.network.NetworkUtils;

public class IntroAdapter extends RecyclerView.Adapter {

    public List<IntroItem> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Null until a load succeeds, after a failed load, and after IntroClickListener has shown and
     * cleared it.
     */
    public InterstitialAd interstitialAd;



    public IntroAdapter(Context context, ArrayList<IntroItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Ads are requested only when the device is online; otherwise interstitialAd
        // stays null and every tap opens directly.
        if (NetworkUtils.isOnline(context)) {
            loadAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; RecyclerView adds the row itself.
        View view = this.inflater.inflate(R.layout.typeslayout,parent,false);
        return new IntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IntroViewHolder introViewHolder = (IntroViewHolder) holder;
        IntroItem currentItem = items.get(position);
        introViewHolder.titleView.setText(currentItem.title);
        introViewHolder.iconView.setImageResource(currentItem.icon);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation);
        introViewHolder.animationLayout.setAnimation(animation);

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // A new listener is built on every bind so it captures the position this holder now shows,
        // replacing the one left on a recycled holder.
        introViewHolder.cardView.setOnClickListener(new IntroClickListener(this,position,vibrator));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Vibrates for 120 ms, then starts WebviewPager with the page path and the position as extras.
     * The path is paths[position], so the introduction array needs at least as many entries as
     * items; position 3 sends the fourth entry.
     */
    public void openPage(Vibrator vibrator,int position){
        vibrator.vibrate(120);
        String[] paths = context.getResources().getStringArray(R.array.introduction);
        Intent intent = new Intent(context,WebviewPager.class);
        intent.putExtra("path",paths[position]);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    /**
     * Requests an interstitial for the unit id in the interstitial string resource. The result
     * arrives later through the callback, so interstitialAd can still be null when the first taps
     * come in.
     */
    public void loadAd() {

        InterstitialAdLoadCallback cb = new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                interstitialAd = interstitial;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
            }
        };
        String adUnitId = context.getResources().getString(R.string.interstitial);
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, request, cb);

    }
    public class IntroViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public LinearLayout animationLayout;
        public CardView cardView;
        public IntroViewHolder(View introView) {
            super(introView);
            cardView = introView.findViewById(R.id.button1);
            titleView = introView.findViewById(R.id.txtview);
            iconView = introView.findViewById(R.id.img);
            animationLayout = introView.findViewById(R.id.animatinlayout);
        }
    }
}
