/*
 * Serves as the app's main menu. onCreate shows ads, binds ten menu rows to this activity as their
 * click listener, and then asks for overlay, write-settings and runtime permissions. onClick opens
 * the chosen feature screen by view id and, for every row except recharge plans, asks AdConfig for
 * an interstitial right after starting that screen. The nearby-place and traffic rows first
 * consult LocationChecker, and when it reports no location they fall back to a dialog that leads
 * to the system location settings. Back handling runs the default behaviour and then shows an
 * interstitial when AdConfig.backAdEnabled is "1".
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import app.ads.AdManager;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;
import ads.interstitial.LocationChecker;

import com.gallanix.brileto.contacts.numberlocation.BankInfo.ActivityBankService;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.Recharge.RechargeMainActivity;
import com.gallanix.brileto.contacts.numberlocation.SearchNumber.NumberSearchActivity;
import com.gallanix.brileto.contacts.numberlocation.Trueidcaller.TrafficFinder;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;
import com.gallanix.brileto.contacts.numberlocation.mobiletools.SettingActivity;
import com.gallanix.brileto.contacts.numberlocation.siminfo.Sim_info_activity;
import com.gallanix.brileto.contacts.numberlocation.ussdcode.USSDMainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Runtime permission names, spelled as the platform's manifest permission strings. Both
     * permission checks in onCreate and the code-10 request array reuse them.
     */
    public String permissionCamera = "android.permission.CAMERA";
    public String permissionWriteExternalStorage = "android.permission.WRITE_EXTERNAL_STORAGE";
    public String permissionReceiveBootCompleted = "android.permission.RECEIVE_BOOT_COMPLETED";
    public String permissionReadPhoneState = "android.permission.READ_PHONE_STATE";
    public String permissionCallPhone = "android.permission.CALL_PHONE";
    public String permissionReadExternalStorage = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Set in onCreate and handed to AdConfig in onClick; it is null before onCreate.
     */
    public Activity hostActivity;
    /**
     * Each row layout is found in onCreate and given this activity as its listener, so every tap
     * arrives in onClick.
     */
    public LinearLayout bankInfoLayout;
    public LinearLayout locationInfoLayout;
    public LinearLayout nearByPlaceLayout;
    public LinearLayout rechargePlansLayout;
    public LinearLayout searchNumberLayout;
    public LinearLayout settingsLayout;
    public LinearLayout simCardInfoLayout;
    public LinearLayout trafficAreaLayout;
    public LinearLayout ussdCodeLayout;
    public LinearLayout brileToLayout;

    /**
     * Builds a non-cancellable dialog from string resources. The positive button opens the system
     * location settings and the negative button cancels. Nothing is re-checked when the user comes
     * back; the next row tap calls LocationChecker again.
     */
    public void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getResources().getString(R.string.no_gps);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(this.getResources().getString(R.string.enable_gps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                // HomeActivity.this is needed because inside the anonymous listener a bare this
                // means the listener.
                HomeActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.compass_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                dialogInterface.cancel();
            }
        });
        Dialog dialog = builder.create();
        builder.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. The interstitial is then asked for only when
        // backAdEnabled is "1", which is a different flag from the adsEnabled that
        // ActivitySystemInfo checks.
        super.onBackPressed();
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial
                    (this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {

                        }
                    }, "", AdConfig.mainAdPlacement);

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, and an id with no case does nothing. Each opening
        // case calls startActivity first and then asks AdConfig for an interstitial with the
        // "Admob" string and an empty listener.
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_Brileto:
                intent = new Intent(this, BrileToActivity.class);
                startActivity(intent);
                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;
            case R.id.ll_bank_info:
                intent = new Intent(this, ActivityBankService.class);
                startActivity(intent);
                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;
            case R.id.ll_location_info:
                intent = new Intent(this, LocationInfoActivity.class);
                startActivity(intent);

                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;
            case R.id.ll_near_by_place:
                // The row opens NearByPlaceActivity only when LocationChecker reports location
                // available, and the return skips the break. Otherwise the GPS dialog is shown
                // unless the activity is finishing, so no dialog is attached to a screen that is
                // going away.
                if (LocationChecker.checkLocation(this)) {
                    intent = new Intent(this, NearByPlaceActivity.class);
                    startActivity(intent);
                    AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                    return;
                }
                if (!isFinishing()) {
                    showGpsDisabledDialog();
                    return;
                }
                // Reached only when location is off and the activity is finishing; nothing is
                // opened or shown.
                break;


            // Recharge plans is the only row that opens its screen with no interstitial request.
            case R.id.ll_recharge_plans:
                intent = new Intent(this, RechargeMainActivity.class);
                startActivity(intent);

                break;


            case R.id.ll_search_number:
                intent = new Intent(this, NumberSearchActivity.class);
                startActivity(intent);

                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;
            case R.id.ll_settings:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);

                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);

                break;
            case R.id.ll_sim_card_info:
                intent = new Intent(this, Sim_info_activity.class);
                startActivity(intent);

                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;
            case R.id.ll_traffic_area:
                // Follows the same gate as the nearby-place row, opening TrafficFinder when
                // location is available and showing the GPS dialog otherwise.
                if (LocationChecker.checkLocation(this)) {
                    intent = new Intent(this, TrafficFinder.class);
                    startActivity(intent);
                    AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                    return;
                }
                if (!isFinishing()) {
                    showGpsDisabledDialog();
                    return;
                }
                break;


            case R.id.ll_ussd_code:
                intent = new Intent(this, USSDMainActivity.class);
                startActivity(intent);
                AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);
                break;


        }
    }

    /**
     * On API 23 and later, when the app may not draw over other apps, starts the system
     * overlay-permission screen with request code 5469. Below API 23, or when the right is already
     * held, nothing happens.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // The package: URI scopes the settings screen to this app, so the user lands on its
            // own toggle instead of a list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 5469);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        hostActivity = this;

        // The native banner is placed in native_container, and an interstitial is requested at
        // once with a network-name string, all before the rows are bound.
        AdManager.getInstance(this).showNativeBannerAd(hostActivity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        this.searchNumberLayout = (LinearLayout) this.findViewById(R.id.ll_search_number);
        this.nearByPlaceLayout = (LinearLayout) this.findViewById(R.id.ll_near_by_place);
        this.simCardInfoLayout = (LinearLayout) this.findViewById(R.id.ll_sim_card_info);
        this.bankInfoLayout = (LinearLayout) this.findViewById(R.id.ll_bank_info);
        this.trafficAreaLayout = (LinearLayout) this.findViewById(R.id.ll_traffic_area);
        this.settingsLayout = (LinearLayout) this.findViewById(R.id.ll_settings);
        this.ussdCodeLayout = (LinearLayout) this.findViewById(R.id.ll_ussd_code);
        this.locationInfoLayout = (LinearLayout) this.findViewById(R.id.ll_location_info);
        this.rechargePlansLayout = (LinearLayout) this.findViewById(R.id.ll_recharge_plans);
        this.brileToLayout = (LinearLayout) this.findViewById(R.id.ll_Brileto);
        // All rows share this activity as listener. A row id absent from the layout would make
        // findViewById return null, and the setOnClickListener call would then throw.
        this.brileToLayout.setOnClickListener(this);
        this.searchNumberLayout.setOnClickListener(this);
        this.nearByPlaceLayout.setOnClickListener(this);
        this.simCardInfoLayout.setOnClickListener(this);
        this.bankInfoLayout.setOnClickListener(this);
        this.trafficAreaLayout.setOnClickListener(this);
        this.settingsLayout.setOnClickListener(this);
        this.ussdCodeLayout.setOnClickListener(this);
        this.locationInfoLayout.setOnClickListener(this);
        this.rechargePlansLayout.setOnClickListener(this);
        // The same overlay check runs again inside the API 23 block below.
        requestOverlayPermission();
        // The permissions array gets requested with code 100. The condition below checks a different
        // list of names, so editing one does not change the other.
        String[] permissions =
                {"android.permission.INTERNET",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.CALL_PHONE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.CALL_PHONE",
                        "android.permission.CAMERA",
                        "android.permission.BLUETOOTH",
                        "android.permission.WRITE_CONTACTS",
                        "android.permission.READ_CONTACTS"};

        // On API 23 and later, when the app lacks the right to change system settings, its
        // write-settings screen is started. onCreate carries on without waiting for the user's
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingCanWrite = Settings.System.canWrite(this);
            if (!settingCanWrite) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }
            HomeActivity.this.requestOverlayPermission();
            // A result other than 0 for any one listed name requests the whole permissions array with code
            // 100.
            if (ContextCompat.checkSelfPermission(this, "android.permission.INTERNET") != 0 || ContextCompat.checkSelfPermission(this, this.permissionWriteExternalStorage) != 0 || ContextCompat.checkSelfPermission(this, this.permissionReadExternalStorage) != 0 || ContextCompat.checkSelfPermission(this, this.permissionReceiveBootCompleted) != 0 || ContextCompat.checkSelfPermission(this, this.permissionCallPhone) != 0 || ContextCompat.checkSelfPermission(this, this.permissionReadPhoneState) != 0 || ContextCompat.checkSelfPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_NETWORK_STATE") != 0 || ContextCompat.checkSelfPermission(this, this.permissionCamera) != 0) {
                // A return value of 0 is PackageManager.PERMISSION_GRANTED. requestPermissions
                // here is the Activity method, which exists on API 23 and later, the only versions
                // this branch runs on. The return ends onCreate at this point.
                this.requestPermissions(permissions, 100);
                return;
            }
        }
        // Below API 23, runtime permissions are granted at install time, so onCreate ends here.
        // The version test is repeated because the block above can fall through on API 23 and
        // later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // A second pass with code 10 covers a partly different set, including WRITE_SETTINGS and
        // ACCESS_FINE_LOCATION. It goes out only when request 100 did not, as the platform refuses
        // a second request while one is showing.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionReadExternalStorage) != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_SETTINGS") != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionCallPhone) != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionReadPhoneState) != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionReceiveBootCompleted) != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionWriteExternalStorage) != 0 || ContextCompat.checkSelfPermission(this.getApplicationContext(), this.permissionCamera) != 0) {
            // The eight names requested here are the same eight tested in the condition above, so
            // a denial of any one of them brings this request back on the next onCreate.
            ActivityCompat.requestPermissions(this, new String[]{this.permissionReadExternalStorage,
                    "android.permission.WRITE_SETTINGS",
                    this.permissionCallPhone,
                    "android.permission.ACCESS_FINE_LOCATION", this.permissionReadPhoneState, this.permissionReceiveBootCompleted, this.permissionWriteExternalStorage, this.permissionCamera}, 10);
        }
    }
}
