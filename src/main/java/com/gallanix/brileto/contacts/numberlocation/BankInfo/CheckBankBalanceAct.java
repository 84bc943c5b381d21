/*
 * Shows one bank's balance-enquiry and customer-care numbers and calls either one on tap. The
 * launching intent carries strings under the keys "enquiry", "customer", "bankName" and "image".
 * Each time the screen comes to the front, onResume reads these keys, fills the text views and
 * attaches call handlers that use callAction to choose between a direct call and the dialer.
 * onCreate sets the layout, the back handling and the ads, and looks up bankNameView. onResume
 * uses bankNameView without looking it up, so it depends on onCreate having run first, as the
 * activity lifecycle ensures.
 */
package com.gallanix.brileto.contacts.numberlocation.BankInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class CheckBankBalanceAct extends AppCompatActivity {
    public ImageView balanceButton,customerButton;
    public TextView balanceView,customerView,bankNameView;
    /**
     * Copies of the intent extras, refreshed in every onResume. A phone field is null when its
     * extra is absent, and then tapping that button does nothing.
     */
    public String enquiryPhone,customerPhone,bankName,imageName;
    public Activity activity;

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // The base class handles back before the flag check, so the back-placement interstitial is
        // requested while this screen is already finishing.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkbankbalance_activity);
        activity = this;

        AdManager.getInstance(this).showNativeBannerAd(activity,
                (ViewGroup) findViewById(R.id.native_container),
                AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork",AdConfig.mainAdPlacement);

        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("ADS USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        balanceButton = findViewById(R.id.checkBalance);
        customerButton = findViewById(R.id.checkCustomer);
        balanceView = findViewById(R.id.balanceNumber);
        customerView = findViewById(R.id.customerNumber);
        bankNameView = findViewById(R.id.text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // These lookups return the same views found in onCreate, since setContentView is called
        // only once.
        balanceButton = findViewById(R.id.checkBalance);
        customerButton = findViewById(R.id.checkCustomer);
        balanceView = findViewById(R.id.balanceNumber);
        customerView = findViewById(R.id.customerNumber);
        enquiryPhone = getIntent().getStringExtra("enquiry");
        customerPhone = getIntent().getStringExtra("customer");
        bankName = getIntent().getStringExtra("bankName");
        imageName = getIntent().getStringExtra("image");
        bankNameView.setText(bankName);
        int imageId = getResources().getIdentifier("drawable/" + imageName, null, getPackageName());

        // When an extra is missing, its text view keeps whatever the layout gives it rather than
        // being cleared.
        if (enquiryPhone != null)
            balanceView.setText(enquiryPhone);
        if (customerPhone != null)
            customerView.setText(customerPhone);

        // Listeners are set again on every resume, each replacing the previous one. The handler
        // reads the field when tapped, so for an enquiry extra of "12345" the intent data is
        // tel:12345.
        balanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL places the call without a dialer confirmation and needs the
                // CALL_PHONE permission. Without that permission the dialer opens with the number
                // instead. A null number does nothing on tap.
                if (enquiryPhone != null) {
                    Intent intent = new Intent(callAction(),
                            Uri.parse("tel:" + enquiryPhone));
                    startActivity(intent);
                }
            }
        });
        customerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerPhone != null) {
                    Intent intent = new Intent(callAction(),
                            Uri.parse("tel:" + customerPhone));
                    startActivity(intent);
                }
            }
        });
    }

    /** ACTION_CALL with the CALL_PHONE permission granted, else ACTION_DIAL, which needs none. */
    public String callAction() {
        // The permission is checked on each tap, so a grant made while the screen is open takes
        // effect on the next tap without reopening it.
        return checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    }
}
