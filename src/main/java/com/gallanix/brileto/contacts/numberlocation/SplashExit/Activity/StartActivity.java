/*
 * Shows the start screen: a start image whose tap goes to StartAdClickListener, a native banner
 * ad, and a grid of other apps read from a stored JSON list. One list backs both the grid adapter
 * and the item-click listener, so grid positions match list entries. Back either goes to
 * BackActivity or needs a second press within 2000 ms to close the task.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import splash.StartAdClickListener;
import splash.StartAdapterSetter;
import splash.StartItemClickListener;

import app.ads.AdManager;

import adapters.MoreAppsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.interstitial.AdConfig;
import ads.interstitial.DialogContent;

public class StartActivity extends AppCompatActivity {
    public Activity activity;

    public GridView appGrid;
    /**
     * True for 2000 ms after the first back press; a second press in that window closes the task.
     */
    public boolean backPressedOnce = false;
    public ImageView startImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        activity = this;

        appGrid = findViewById(R.id.grid_More_Apps);

        startImage = findViewById(R.id.img_s_start);

        startImage.setOnClickListener(new StartAdClickListener(this));

        // Banner
        AdManager.getInstance(StartActivity.this).showNativeBannerAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        // More Apps
        AdConfig adConfig = AdConfig.getInstance(StartActivity.this);

        ArrayList<DialogContent> dialogContents = new ArrayList<>();

        // The preferences come from the static AdConfig.currentActivity, not from this activity;
        // the "MORE_APP_SPLASH" key holds a JSON array of app objects.
        SharedPreferences pref = AdConfig.currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);

        try {
            // A missing key yields "", which org.json rejects with a JSONException, leaving the
            // list empty. An object lacking any of the five keys also throws and stops parsing,
            // but keeps the entries already added.
            JSONArray array = new JSONArray(pref.getString("MORE_APP_SPLASH", ""));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                dialogContents.add(new DialogContent(
                        obj.getString("app_id"),
                        obj.getString("app_name"),
                        obj.getString("app_packageName"),
                        obj.getString("app_logo"),
                        obj.getString("app_status")
                ));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(StartActivity.this, dialogContents);

        // onCreate already runs on the UI thread, so runOnUiThread runs StartAdapterSetter
        // immediately instead of queueing it.
        runOnUiThread(new StartAdapterSetter(this, moreAppsAdapter));

        // Click positions index into dialogContents, the same list the adapter shows.
        appGrid.setOnItemClickListener(new StartItemClickListener(this, dialogContents));
    }

    @Override
    public void onBackPressed() {
        // backActivityEnabled "1" sends back to BackActivity; otherwise a second press within 2000 ms
        // closes every activity in the task.
        if (AdConfig.backActivityEnabled.equals("1")) {
            startActivity(new Intent(this, BackActivity.class));
            finish();
        } else {
            if (backPressedOnce) {
                finishAffinity();
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
