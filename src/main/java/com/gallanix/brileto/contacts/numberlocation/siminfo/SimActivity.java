/*
 * Shows the stored numbers of one SIM entry, picked by the "position" extra, in a single-column
 * list, with a back image and ads. onCreate reads the position, requests ads, wires the action
 * button, and then fills the list. It takes the numbers from Sim_info_activity's static simInfos
 * at that index. Back finishes the screen and, when backAdEnabled is "1", requests an
 * interstitial.
 */
package com.gallanix.brileto.contacts.numberlocation.siminfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import adapters.SimAdapter;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class SimActivity extends AppCompatActivity {
    public Button actionButton;

    public RecyclerView detailList;

    public Activity activity;

    /**
     * Index into Sim_info_activity.simInfos, read once from the starting intent; the action button
     * branches on it.
     */
    public int selectedPosition;
    /**
     * Starts as an empty eight-slot array, but onCreate replaces it with the chosen entry's
     * numbers array, so its length then follows that entry.
     */
    public String[] simNames = new String[8];

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Compared as the string "1"; any other value skips the back interstitial after the screen
        // finishes.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(activity).showInterstitial(activity, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sim);

        activity = this;

        ImageView backImg = findViewById(R.id.back);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.actionButton = (Button) findViewById(R.id.txt1);
        // The starting intent must carry extras, or getExtras() is null and this line throws; if
        // the extras lack "position", getInt returns 0 and the first entry is used.
        this.selectedPosition = getIntent().getExtras().getInt("position");

        // Banner Ad
        AdManager.getInstance(activity).showNativeBannerAd(activity, findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        // The handler checks positions 0 to 8 one by one; any position outside that range matches
        // no branch and the tap does nothing.
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every position from 0 to 8 ends in a NullPointerException
                if (selectedPosition == 0) {
                    SimActivity simActivity = SimActivity.this;
                    int position = simActivity.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 1) {
                    SimActivity simActivity2 = SimActivity.this;
                    int position = simActivity2.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 2) {
                    SimActivity simActivity3 = SimActivity.this;
                    int position = simActivity3.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 3) {
                    SimActivity simActivity4 = SimActivity.this;
                    int position = simActivity4.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 4) {
                    SimActivity simActivity5 = SimActivity.this;
                    int position = simActivity5.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 5) {
                    SimActivity simActivity6 = SimActivity.this;
                    int position = simActivity6.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 6) {
                    SimActivity simActivity7 = SimActivity.this;
                    int position = simActivity7.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 7) {
                    SimActivity simActivity8 = SimActivity.this;
                    int position = simActivity8.selectedPosition;
                    throw new NullPointerException();

                } else if (selectedPosition == 8) {
                    SimActivity simActivity9 = SimActivity.this;
                    int position = simActivity9.selectedPosition;
                    throw new NullPointerException();

                }
            }
        });

        this.detailList = (RecyclerView) findViewById(R.id.rcDetailList);
        // A grid with a span count of 1 lays the numbers out as a single vertical column.
        this.detailList.setLayoutManager(new GridLayoutManager(this, 1));
        // simInfos must hold an entry at selectedPosition, or get throws; for example, a position
        // of 2 needs at least three entries.
        this.simNames = Sim_info_activity.simInfos.get(this.selectedPosition).info.numbers;
        // The adapter receives the numbers array taken from the entry, so each element becomes one
        // item of the list.
        this.detailList.setAdapter(new SimAdapter(this, this.simNames));
    }


}
