/*
 * Acts as an exit screen: it lists other apps from JSON cached in the "ad_pref" preferences in a
 * grid, and it intercepts back to show a rating and exit dialog. onCreate parses the cached array
 * into DialogContent items, which feed both the grid adapter and the item click listener, then
 * refreshes interstitial ids. onBackPressed builds a fresh dialog each time, with five rating
 * images that fill up to the tapped one; the fourth and fifth also open the app's store page. No
 * goes to StartActivity or MainActivity, and Yes goes to ThankYouActivity and requests an
 * interstitial.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import base.BaseActivity;

import splash.AdapterSetter;
import splash.CircularItemClickListener;

import adapters.CircularAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.interstitial.AdConfig;
import ads.interstitial.DialogContent;
import ads.interstitial.InterstitialAdManager;

public class BackActivity extends BaseActivity {


    /**
     * Set to this in onCreate; used as the Context for the adapter and for the Yes button's
     * interstitial.
     */
    public Activity activity;
    public GridView appGrid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        activity = this;
        appGrid = findViewById(R.id.gvAppList);
        // This call comes before AdConfig.currentActivity is read on the next lines, and that
        // order is kept.
        AdConfig.getInstance(activity);
        // Build the "more apps" list from the JSON cached in the ad preferences
        ArrayList<DialogContent> dialogContentArrayList = new ArrayList<DialogContent>();
        SharedPreferences sharedPreferences= AdConfig.currentActivity.getSharedPreferences("ad_pref", Activity.MODE_PRIVATE);
        try {
            // With no cached value, the default "" is not a valid JSON array, so the constructor
            // throws, the catch logs it and the grid gets an empty list. A missing key in any
            // object also throws, which keeps only the items parsed before it.
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("MORE_APP_EXIT",""));
            for (int i =0;i<jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                DialogContent dialogContent = new DialogContent(jsonObject.getString("app_id"),jsonObject.getString("app_name"),jsonObject.getString("app_packageName"),jsonObject.getString("app_logo"),jsonObject.getString("app_status"));
                dialogContentArrayList.add(dialogContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CircularAdapter circularAdapter = new CircularAdapter(activity,dialogContentArrayList);
        // onCreate runs on the UI thread, so runOnUiThread executes the setter at once rather than
        // queueing it.
        runOnUiThread(new AdapterSetter(this,circularAdapter));
        // The listener receives the same list as the adapter, so a clicked grid position refers to
        // the item the adapter shows there.
        appGrid.setOnItemClickListener( new CircularItemClickListener(this, dialogContentArrayList));
        // Refreshes interstitial ids from slot 5 of AdConfig.admobInterstitialIds.
        InterstitialAdManager.getInstance(this).refreshAdIds(this, AdConfig.admobInterstitialIds[5],"");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not leave this screen directly and the
        // dialog's buttons decide where to go. Each press builds a new Dialog.
        final Dialog dialog = new Dialog(this,R.style.MyDialog);
        // A tap outside closes the dialog without starting any activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.back_dailog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final ImageView yesButton = (ImageView) dialog.findViewById(R.id.img_exit_yes);
        final ImageView noButton = (ImageView) dialog.findViewById(R.id.img_exit_no);
        final ImageView s1 = (ImageView) dialog.findViewById(R.id.smile_1);
        final ImageView s2 = (ImageView) dialog.findViewById(R.id.smile_2);
        final ImageView s3 = (ImageView) dialog.findViewById(R.id.smile_3);
        final ImageView s4 = (ImageView) dialog.findViewById(R.id.smile_4);
        final ImageView s5 = (ImageView) dialog.findViewById(R.id.smile_5);

        s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping a star loads filled images up to it and the unfilled image after it, so
                // star one fills only itself.
                Glide.with(BackActivity.this).load(R.drawable.fill_1).into(s1);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s2);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s3);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s4);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s5);

            }
        });

        s2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(BackActivity.this).load(R.drawable.fill_2).into(s2);
                Glide.with(BackActivity.this).load(R.drawable.fill_1).into(s1);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s3);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s4);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s5);
            }
        });
        s3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(BackActivity.this).load(R.drawable.fill_3).into(s3);
                Glide.with(BackActivity.this).load(R.drawable.fill_1).into(s1);
                Glide.with(BackActivity.this).load(R.drawable.fill_2).into(s2);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s4);
                Glide.with(BackActivity.this).load(R.drawable.unfill_1).into(s5);
                // Three is the highest rating that stays in the app, with a thank-you toast
                // instead of the store page.
                Toast.makeText(BackActivity.this, "Thank You For given Review..", Toast.LENGTH_LONG).show();
            }
        });
        s4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(BackActivity.this).load(R.drawable.fill_4).into(s4);
                Glide.with(BackActivity.this).load(R.drawable.fill_1).into(s1);
                Glide.with(BackActivity.this).load(R.drawable.fill_2).into(s2);
                Glide.with(BackActivity.this).load(R.drawable.fill_3).into(s3);
                s5.setImageDrawable(getResources().getDrawable(R.drawable.unfill_1));


                // Ratings of four and five open the app's own store listing through a market URI
                // built from getPackageName. When no activity handles it, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        s5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(BackActivity.this).load(R.drawable.fill_5).into(s5);
                Glide.with(BackActivity.this).load(R.drawable.fill_1).into(s1);
                Glide.with(BackActivity.this).load(R.drawable.fill_2).into(s2);
                Glide.with(BackActivity.this).load(R.drawable.fill_3).into(s3);
                s4.setImageDrawable(getResources().getDrawable(R.drawable.fill_4));

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // No returns to StartActivity when startScreenStatus is exactly "1", otherwise to
        // MainActivity, and then finishes this screen.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is cancelled before navigating, and finish() afterwards removes this
                // screen from the back stack.
                dialog.cancel();
                Intent intent;
                if (AdConfig.startScreenStatus.equals("1")) {
                    intent = new Intent(BackActivity.this, StartActivity.class);
                } else {
                    intent = new Intent(BackActivity.this, MainActivity.class);
                }
                startActivity(intent);
                finish();

            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {
                // ThankYouActivity is started before the interstitial is requested, and this
                // screen is not finished here.
                dialog.dismiss();
                startActivity(new Intent(BackActivity.this, ThankYouActivity.class));
                InterstitialAdManager.getInstance(activity)
                        .setupAndShow(activity, new InterstitialAdManager.InterstitialCallback() {
                            @Override
                            public void onFinished() {
                            }
                        });

            }
        });
        dialog.show();
    }

}
