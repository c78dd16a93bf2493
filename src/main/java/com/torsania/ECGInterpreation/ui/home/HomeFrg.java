/*
 * Fragment for the home screen. It inflates the layout and shows the shared IntroList.items in a
 * two-column grid through IntroAdapter, which is bound to the hosting MainActivity. When the
 * device is online it loads a banner ad into the layout's AdView. That banner is destroyed
 * together with the fragment's view.
 */
package com.torsania.ECGInterpreation.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsania.ECGInterpreation.MainActivity;
import com.torsania.ECGInterpreation.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.intro.IntroAdapter;
import app.intro.data.IntroList;
import app.intro.model.IntroItem;
import app.intro.home.HomeViewModel;
import common.network.NetworkUtils;

import java.util.ArrayList;

public class HomeFrg extends Fragment {

    public ArrayList<IntroItem> items;
    public MainActivity mainActivity;

    public AdView mAdView;
    public View rootView;

    public RecyclerView recyclerView;
    public IntroAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        // Creates or reuses the fragment's home view model.
        new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(HomeViewModel.class);

        rootView = inflater.inflate(R.layout.activity_home, container, false);

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        // The cast does not copy, so the adapter works on the same list object as IntroList.items.
        // The cast also fails if that list is not an ArrayList.
        items = (ArrayList<IntroItem>) IntroList.items;
        adapter = new IntroAdapter(mainActivity, items);
        mAdView = rootView.findViewById(R.id.adView);
        if (NetworkUtils.isOnline(getActivity())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        recyclerView = rootView.findViewById(R.id.recylerviewlist);
        // A span count of 2 lays the items out in two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mainActivity, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Lets RecyclerView skip re-measuring itself when adapter contents change, because its
        // size does not depend on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The AdView belongs to rootView, so it is released whenever the view is torn down, even
        // if the fragment itself survives.
        mAdView.destroy();
        super.onDestroyView();
    }

}
