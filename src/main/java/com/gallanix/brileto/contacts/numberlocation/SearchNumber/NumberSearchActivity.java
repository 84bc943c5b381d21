/*
 * Lets the user enter a phone number, prefilled from an incoming intent, and opens
 * SearchDetailsActivity with it when the number has exactly ten characters. onCreate trims a
 * passed number to its last ten digits for the 13- and 11-character forms. It then wires a
 * one-item country spinner and the search and back buttons, and requests ads. The inner listeners
 * share the activity's fields, so they rely on onCreate having filled countrySpinner, phoneInput
 * and activity first.
 */
package com.gallanix.brileto.contacts.numberlocation.SearchNumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import base.BaseActivity;

import app.ads.AdManager;
import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class NumberSearchActivity extends BaseActivity {

    public EditText phoneInput;
    public Spinner countrySpinner;
    /**
     * The spinner adapter is built from this array, so with one entry every selection is this
     * string.
     */
    public final String[] countryCodes = {
            "+91 (India)"
    };
    /**
     * Filled in onCreate from the "arraynumber" extra; it stays null when that extra is absent.
     */
    public String number;
    public ImageView searchButton;
    /**
     * Set to this in onCreate and used as the Context by the inner listeners for their toasts and
     * intents.
     */
    public Activity activity;

    @Override
    public void onBackPressed() {

        // The normal back handling runs first. The interstitial is requested afterwards, and only
        // when AdConfig.backAdEnabled is exactly the string "1".
        super.onBackPressed();

        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {}
            },"", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this order must stay.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_search_user_activity);

        activity = this;
        AdManager.getInstance(NumberSearchActivity.this).showNativeBannerAd(NumberSearchActivity.this,
                (ViewGroup) findViewById(R.id.native_container),  AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        SharedPreferences pref = getSharedPreferences("ADS USER PREFS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        countrySpinner = (Spinner)findViewById(R.id.country_code);
        countrySpinner.setAdapter(new ArrayAdapter<String>(NumberSearchActivity.this,R.layout.spinnerr,
                countryCodes));
        countrySpinner.setOnItemSelectedListener(new CountrySelectedListener());

        searchButton = (ImageView) findViewById(R.id.btn_launch);
        phoneInput = (EditText)findViewById(R.id.et_phone);
        TextView name = findViewById(R.id.mobileNumber);
        ImageView call = findViewById(R.id.tvCallNow);

        Intent intent = getIntent();
        String arrayNumber = intent.getStringExtra("arraynumber");
        // Strip a leading country code or trunk prefix from the passed number
        if (arrayNumber != null ) {
            // Example: a 13-character value such as "+91" followed by ten digits keeps characters
            // 3 onward, which are the ten digits. An 11-character value with a leading "0" drops
            // that one character. Trimming happens before the length test, so surrounding spaces
            // do not count. Any other length is kept as it is.
            if (arrayNumber.trim().length() == 13) {
                number = arrayNumber.trim().substring(3);
            }else {
                if (arrayNumber.trim().length() == 11) {
                    number = arrayNumber.trim().substring(1);
                } else {
                    number = arrayNumber.trim();
                }
            }
        }
        String arraylocation = intent.getStringExtra("Location : location");
        String arrayname = intent.getStringExtra("Mobile Number : arraynumber");
        String arraystates = intent.getStringExtra("state : state");

        // With no extra, number is null and the field starts empty. A kept value of another length
        // shows as passed and fails the ten-character check on search.
        phoneInput.setText(number);

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        searchButton.setOnClickListener(new SearchClickListener());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            // Each selection event shows the chosen entry in a long toast, after the shown item's
            // text has been recolored white.
            Toast.makeText(activity,
                    "You selected " + countrySpinner.getSelectedItem(),
                    Toast.LENGTH_LONG).show();

            if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+91 (India)")){
                // no extra handling for the default country
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the details screen for a 10-digit number
    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // The check counts characters only, so any ten characters pass and only the exact
                // length 10 is accepted; a 13-character "+91..." string is refused here. The text
                // goes out as the "number" extra, which SearchDetailsActivity reads.
                if (phoneInput.getText().toString().length() == 10) {
                    String str = phoneInput.getText().toString();
                    Intent it = new Intent(activity, SearchDetailsActivity.class);
                    it.putExtra("number", str);
                    startActivity(it);
                    // The interstitial is requested only after the details screen has been
                    // started.
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);


                } else {
                    Toast.makeText(activity, "Enter Your Mobile NUmber", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                // Any exception thrown while building or starting the intent ends in the same
                // prompt as a wrong length.
                Toast.makeText(activity, "Enter Your Mobile NUmber", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
