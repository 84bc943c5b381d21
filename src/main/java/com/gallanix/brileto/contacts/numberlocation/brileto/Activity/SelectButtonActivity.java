/*
 * Shows a two-column grid of call-button thumbnails read from the app's "btnthumb" asset folder,
 * and passes taps on them to a CallButtonSelectListener. onCreate builds the list of asset paths,
 * binds it to a CallThemeAdapter, and then requests a native banner and an interstitial. The back
 * view and the system back key both go through onBackPressed, which starts closing the screen and
 * then may show a second interstitial when the back-ad flag is "1".
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.brileto.handlers.CallButtonSelectListener;
import app.settings.RecyclerTapListener;
import app.settings.SettingsPrefs;
import app.picker.CallThemeAdapter;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

public class SelectButtonActivity extends AppCompatActivity {
    public CallThemeAdapter adapter;
    public ArrayList<String> thumbList = new ArrayList<>();
    public ArrayList<String> thumbPaths;
    public RecyclerView recyclerView;
    public Activity activity;
    public SettingsPrefs prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_button);
        activity = this;
        // The back view calls onBackPressed rather than finish, so the back-ad check runs the same
        // way as for the system back key.
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        recyclerView = (RecyclerView) findViewById(R.id.rcvcall);
        this.prefs = new SettingsPrefs(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        thumbList.clear();
        String[] list = new String[0];
        try {
            list = getApplicationContext().getResources().getAssets().list("btnthumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < list.length; i++) {
            String str = list[i];
            // This is an assignment, not a copy, so thumbPaths and thumbList name the same list
            // object.
            thumbPaths = thumbList;
            // Each name gets the folder prefix, so "a.png" becomes "btnthumb/a.png", a path
            // relative to the assets root.
            thumbList.add("btnthumb/" + str);
        }
        adapter = new CallThemeAdapter(this, this.thumbPaths);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(null, recyclerView, new CallButtonSelectListener(this)));

        AdManager.getInstance(this)
                .showNativeBannerAd(activity, (ViewGroup) findViewById(R.id.native_container),
                        AdConfig.mainAdPlacement);

        int adLimit = AdConfig.backAdPlacement;
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the exact string "1" turns the back interstitial on, and the check runs after
        // super.onBackPressed has already started closing the screen.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this)
                    .showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {

                        }
                    }, "", AdConfig.backAdPlacement);
        }
    }

    /**
     * Does the same as the back key; the clicked view is taken only to match the click-handler
     * signature.
     */
    public void back(View view) {
        onBackPressed();
    }
}
