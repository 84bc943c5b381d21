/*
 * Shows the operator network and location of a number passed as the "number" extra by matching its
 * leading digits against prefix tables stored as asset text files. onCreate reads the extra, maps
 * the SIM operator name to operatorCode, then calls getNumberDetails. That method trims the number
 * to ten digits, looks up a five-digit prefix in data5.txt, falls back to a four-digit prefix in
 * data4.txt, and hands the matched slice to NumberInfo.parse. The views are kept as fields so
 * getNumberDetails can write to them, so it must run after they are assigned.
 */
package com.gallanix.brileto.contacts.numberlocation.SearchNumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import base.BaseActivity;

import app.ads.AdManager;
import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;
import lookup.NumberInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SearchDetailsActivity extends BaseActivity {

    public TextView numberText;
    public ImageView callIcon;
    public Activity activity;
    public String number;
    public TextView networkText;
    public TelephonyManager telephonyManager;
    public TextView locationText;
    /**
     * Starts at 1, so a SIM operator name that matches none of the checks in onCreate keeps code
     * 1.
     */
    public int operatorCode = 1;

    @Override
    public void onBackPressed() {

        // The normal back handling runs first. An interstitial follows only when
        // AdConfig.detailsAdEnabled is exactly "1".
        super.onBackPressed();

        if (AdConfig.detailsAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {

                }
            },"", AdConfig.backAdPlacement);

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_details);
        activity = this;

        AdManager.getInstance(SearchDetailsActivity.this).showNativeAd(SearchDetailsActivity.this,
                (ViewGroup) findViewById(R.id.native_container),  AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        numberText = (TextView) findViewById(R.id.mobileNumber);
        callIcon = (ImageView) findViewById(R.id.tvCallNow);
        networkText = (TextView) findViewById(R.id.network);
        locationText = (TextView) findViewById(R.id.location);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        // The name is lowercased so the substring checks below match regardless of case. The first
        // matching check wins, and each one sets a distinct code from 1 to 11.
        String operator = telephonyManager.getSimOperatorName().toLowerCase();
        if(operator.contains("airtel")){
            operatorCode = 1;
        }else if(operator.contains("idea")){
            operatorCode = 2;
        }else if(operator.contains("relia")){
            operatorCode = 3;
        }else if(operator.contains("vodaf")){
            operatorCode = 4;
        }else if(operator.contains("aircel")){
            operatorCode = 5;
        }else if(operator.contains("tata")){
            operatorCode = 6;
        }else if(operator.contains("bsnl")){
            operatorCode = 7;
        }else if(operator.contains("telenor")){
            operatorCode = 8;
        }else if(operator.contains("videocon")){
            operatorCode = 9;
        }else if(operator.contains("mtnl")){
            operatorCode = 10;
        }else if(operator.contains("mts")){
            operatorCode = 11;
        }
        // This call must follow the findViewById calls above, because getNumberDetails writes to
        // numberText, callIcon and the two views passed in.
        getNumberDetails(number, activity, networkText, locationText);

        // Refreshes interstitial ids from slot 2 of AdConfig.admobInterstitialIds, under the same flag as the
        // back ad.
        if (AdConfig.detailsAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this)
                    .loadInterstitialAds(this, AdConfig.admobInterstitialIds[2],"");
        }
    }

    // Reads an asset text file, joining its lines with newlines
    public final String readAssetText(Context context, String filename) {
        try {
            StringBuilder buf=new StringBuilder();
            InputStream stream=context.getAssets().open(filename);
            BufferedReader in= new BufferedReader(new InputStreamReader(stream));
            String str;
            boolean isFirst = true;
            while ((str=in.readLine()) != null) {
                // The newline goes before every line but the first, so no line ending is kept at
                // the end: a file holding "a" and "b" with a final newline yields "a\nb".
                if (isFirst) isFirst = false; else buf.append('\n');
                buf.append(str);
            }

            String _ret = buf.toString();
            try {
                // A failure while closing is ignored, since the text is already built.
                in.close();
            }catch (IOException e){
            }
            return _ret;
        }
        catch(IOException e){
            // Any failure while opening or reading returns null, so callers get null rather than
            // an exception.
            return null;
        }
    }

    public void getNumberDetails(String mobileNo, Activity pageActivity, TextView textView, TextView locationText) {
        // Country or trunk prefixes are removed by length: 11 characters drop one, 12 drop two and
        // 13 drop three, each leaving ten. The checks run in this order, so a shortened value
        // never matches a later check.
        if (mobileNo.length() == 11) {
            mobileNo = mobileNo.substring(1, 11);
        }
        if (mobileNo.length() == 12) {
            mobileNo = mobileNo.substring(2, 12);
        }
        if (mobileNo.length() == 13) {
            mobileNo = mobileNo.substring(3, 13);
        }
        NumberInfo numberInfo = new NumberInfo();

        // Example: "9876543210" gives subStr "98765" for data5.txt and subStr2 "9876" for
        // data4.txt. Numbers of five characters or fewer go straight to the Unknown Location
        // toast.
        if(mobileNo != null && mobileNo.length() > 5) {
            String subStr = mobileNo.substring(0, 5);
            String subStr2 = mobileNo.substring(0, 4);

            String dataString = readAssetText(pageActivity, "data5.txt");
            String dataString2 = readAssetText(pageActivity, "data4.txt");

            // Look up the 5-digit prefix first, then fall back to the 4-digit one
            int indexOf = dataString.indexOf(subStr);
            String resultString = "";
            // data4 records start 5 characters past the match and data5 records start 6 past it.
            // Both slices end at match+100, exclusive, which gives 95 or 94 characters for
            // NumberInfo.parse.
            // A prefix in neither table leaves the text empty, which shows as Unknown Location.
            if (indexOf == -1) {
                indexOf = dataString2.indexOf(subStr2);
                if (indexOf != -1) resultString = dataString2.substring(indexOf + 5,indexOf + 100);
            } else {
                int newStart = indexOf + 6;
                int newEnd = indexOf + 100;

                resultString = dataString.substring(newStart,newEnd);
            }
            // NumberInfo.parse is called again for each field read below. Both network and
            // location need at least two characters before anything is shown.
            String network = numberInfo.parse(resultString).network;
            String location= numberInfo.parse(resultString).location;

            if (network.length() >= 2 && location.length() >= 2) {
                locationText.setText("\t:\t\t"+numberInfo.parse(resultString).location);

                callIcon.setVisibility(View.GONE);
                // Shows the number as received in the "number" extra, not the shortened mobileNo
                // used for the lookup.
                numberText.setText("\t:\t\t"+number);
                locationText.setText("\t:\t\t"+numberInfo.parse(resultString).location);
                textView.setText("\t:\t\t"+numberInfo.parse(resultString).network);


            } else {
                callIcon.setVisibility(View.GONE);
                // The call icon is hidden on both the found and the not-found paths. On this path
                // nothing is written to the text views.
                Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();

            }
        }else{
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();

        }


    }
    @Override
    public void onResume() {
        super.onResume();
    }


}
