/*
 * Drives a home screen that shows ads, keeps an on/off call switch and vibrate and flash switches
 * in preferences, opens the preview, background, ringtone and call-button screens, and walks the
 * user through a chain of system permissions. SettingsPrefs is the shared store: its sharedPrefs
 * is read and its editor is written and committed under keys such as incall, vibrate, flash,
 * bgTheme and skipMessage. Permission setup runs in sequence. On API 29+ the call-screening role
 * request comes first. Then checkPermissions tests notification-listener, overlay and
 * write-settings access in that order, and each missing one opens a settings screen. Its request
 * code lets onActivityResult resume the chain, which ends in requestRuntimePermissions.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;
import app.brileto.handlers.AutostartClickListener;
import app.brileto.handlers.DialogCancelListener;
import handlers.GotoSettingsListener;
import app.settings.DismissClickListener;
import app.settings.FlashToggleListener;
import app.settings.SettingsPrefs;
import app.settings.SettingsState;
import app.settings.VibrateToggleListener;
import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

import java.util.List;

public class BrileToActivity extends AppCompatActivity {

    public static final int NONE_CODE = 0x000;

    /**
     * Same object as this; the anonymous listeners pass it to AdConfig instead of spelling out
     * BrileToActivity.this.
     */
    public Activity activity;
    /**
     * This field and the next are filled only in requestRuntimePermissions, from the device
     * manufacturer or brand, just before the auto-start dialog can be shown.
     */
    public String autoStartPackage;
    public String autoStartActivity;
    public SettingsPrefs prefs;
    public ImageView backgroundIcon, settingIcon, previewIcon, ringtoneIcon, callOnOffIcon, selectButtonIcon;
    /**
     * Mirrors the stored incall flag; tapping the switch re-reads the stored value rather than
     * trusting this field.
     */
    public boolean inCall = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brileto);
        activity = this;
        // The native ad goes into native_container and an interstitial is requested right away,
        // both under the main placement; the empty onFinished means nothing waits on the
        // interstitial closing.
        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }

        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);
        // prefs must exist before checkPermissions runs, because the chain can reach
        // requestRuntimePermissions, whose callback reads skipMessage through prefs.
        prefs = new SettingsPrefs(this);
        // On API 29+ checkPermissions is not called here; it runs only when the role request
        // returns with code 100, whatever the user chose. Older versions start the checks at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
            startActivityForResult(intent, 100);
        } else {
            checkPermissions();
        }
        previewIcon = (ImageView) findViewById(R.id.ivPreview);
        backgroundIcon = (ImageView) findViewById(R.id.ivBackgraound);
        settingIcon = (ImageView) findViewById(R.id.ivSetting);
        ringtoneIcon = (ImageView) findViewById(R.id.ivRingtone);
        callOnOffIcon = (ImageView) findViewById(R.id.ivCallOnOff);
        selectButtonIcon = (ImageView) findViewById(R.id.ivSelectCallButton);
        // The icon shows the stored state; a missing incall key is treated as on.
        inCall = prefs.sharedPrefs.getBoolean("incall", true);
        if (inCall) {
            callOnOffIcon.setImageResource(R.drawable.hm_ic_on);
        } else {
            callOnOffIcon.setImageResource(R.drawable.hm_ic_off);
        }
        callOnOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored value is re-read instead of the inCall field, so each tap flips
                // whatever was last committed (absent counts as on, as shown).
                inCall = prefs.sharedPrefs.getBoolean("incall", true);
                if (inCall) {
                    prefs.editor.putBoolean("incall", false);
                    prefs.editor.commit();
                    callOnOffIcon.setImageResource(R.drawable.hm_ic_off);
                } else {
                    prefs.editor.putBoolean("incall", true);
                    prefs.editor.commit();
                    callOnOffIcon.setImageResource(R.drawable.hm_ic_on);
                }

            }
        });
        // Vibrate and flash start as on; a choice made in the settings dialog is kept when this
        // activity is created again.
        prefs.editor.putBoolean("vibrate", prefs.sharedPrefs.getBoolean("vibrate", true));
        prefs.editor.commit();

        // Writing the read-back value commits both keys, so the settings dialog later finds stored
        // values.
        prefs.editor.putBoolean("flash", prefs.sharedPrefs.getBoolean("flash", true));
        prefs.editor.commit();
        loadBackground();

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Sets the media stream to half its maximum by integer division, so a maximum of 15 gives
        // 7. Flag 0 shows no volume UI. This runs on every creation and overrides the user's media
        // volume.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                0);


        previewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested after the start call, so it is shown while
                // PreviewActivity is opening; the same pattern is used for the background, legacy
                // ringtone and call-button screens.
                startActivity(new Intent(BrileToActivity.this, PreviewActivity.class));
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }

                }, "Admob", AdConfig.mainAdPlacement);

            }
        });

        backgroundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 makes onActivityResult reload the background icon when
                // BackgroundActivity returns RESULT_OK.
                startActivityForResult(new Intent(BrileToActivity.this, BackgroundActivity.class), 11);
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }

                }, "Admob", AdConfig.mainAdPlacement);

            }
        });

        ringtoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 30+ the system ringtone picker opens with the current default ringtone
                // preselected, the silent entry hidden and the default entry shown. Its result,
                // code 999, becomes the new default ringtone. Older versions open RingtoneActivity
                // plus an interstitial instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                    final int type = RingtoneManager.TYPE_RINGTONE;
                    final String title = "Select Tone";
                    Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(BrileToActivity.this, type);
                    Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, title);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, defaultUri);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    startActivityForResult(ringtoneIntent, 999);
                } else {
                    startActivity(new Intent(BrileToActivity.this, RingtoneActivity.class));

                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }

                    }, "Admob", AdConfig.mainAdPlacement);
                }
            }
        });

        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 21 a tap on the settings icon does nothing.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // SettingsState carries the activity, prefs and the vibrateOn and flashOn
                    // flags, and the same instance is handed to the dismiss and toggle listeners
                    // so they share this state.
                    SettingsState mySettings = new SettingsState(BrileToActivity.this);
                    final Dialog popUp = new Dialog(mySettings.activity, R.style.MyDialog);
                    popUp.setContentView(R.layout.dlg_setting);
                    LinearLayout vibrateToggle = (LinearLayout) popUp.findViewById(R.id.lout_Vibrate);
                    LinearLayout flashToggle = (LinearLayout) popUp.findViewById(R.id.lout_Flash);
                    ImageView vibrateIcon = (ImageView) popUp.findViewById(R.id.img_Vibrate);
                    ImageView flashIcon = (ImageView) popUp.findViewById(R.id.img_Flash);
                    View closeIcon = popUp.findViewById(R.id.ivDlClose);

                    closeIcon.setOnClickListener(new DismissClickListener(mySettings, popUp));
                    mySettings.prefs = new SettingsPrefs(mySettings.activity);
                    Handler handler = new Handler();
                    // onCreate has already committed both keys before this dialog can open, so
                    // these reads normally find stored values rather than the false fallback.
                    mySettings.vibrateOn = mySettings.prefs.sharedPrefs.getBoolean("vibrate", false);
                    mySettings.flashOn = mySettings.prefs.sharedPrefs.getBoolean("flash", false);
                    // The icons are set from the flags before the toggle listeners are attached,
                    // so the dialog opens showing the stored state.
                    if (mySettings.vibrateOn) {
                        vibrateIcon.setImageResource(R.drawable.hm_ic_on);
                    } else {
                        vibrateIcon.setImageResource(R.drawable.hm_ic_off);
                    }
                    if (mySettings.flashOn) {
                        flashIcon.setImageResource(R.drawable.hm_ic_on);
                    } else {
                        flashIcon.setImageResource(R.drawable.hm_ic_off);
                    }
                    vibrateToggle.setOnClickListener(new VibrateToggleListener(mySettings, vibrateIcon));

                    flashToggle.setOnClickListener(new FlashToggleListener(mySettings, flashIcon));

                    popUp.show();
                }
            }
        });
        selectButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BrileToActivity.this, SelectButtonActivity.class));

                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }

                }, "Admob", AdConfig.mainAdPlacement);
            }
        });
    }

    /**
     * The theme path is read from preferences and appended to the asset root, and the background
     * icon shows it. With no stored path it shows the default theme, bg2.webp.
     */
    public void loadBackground() {

        prefs.sharedPrefs.getBoolean("boolTheme", false);
        String bgThemePath = prefs.sharedPrefs.getString("bgTheme", null);
        if (bgThemePath == null) bgThemePath = "theme/bg2.webp";

        Glide.with(this).load(Uri.parse("file:///android_asset/" + bgThemePath)).into(backgroundIcon);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after the default back handling. Only the exact string "1"
        // in adsEnabled enables it.
        super.onBackPressed();
        if (AdConfig.adsEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this)
                    .showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {
                        }

                    }, "", AdConfig.backAdPlacement);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            checkPermissions();
        } else if (requestCode == 200) {

            // After the notification-listener screen returns, listener access is not tested again,
            // so the chain moves on to overlay and then write-settings even if the user granted
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(getApplicationContext(), "Please Enable application Permission", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 300);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(BrileToActivity.this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BrileToActivity.this);
                builder.setTitle(getString(R.string.sys_permission));
                builder.setMessage(getString(R.string.permission_msg));
                // OK opens the write-settings screen with code 400. Cancel does nothing, which
                // ends the chain here without requesting runtime permissions.
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 400);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return;
            } else {
                requestRuntimePermissions();
            }
        } else if (requestCode == 300) {
            // Returning from the overlay screen skips the overlay test and goes straight to
            // write-settings, then runtime permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(BrileToActivity.this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BrileToActivity.this);
                builder.setTitle(getString(R.string.sys_permission));
                builder.setMessage(getString(R.string.permission_msg));
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 400);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return;
            } else {
                requestRuntimePermissions();
            }
        } else if (requestCode == 400) {
            // Code 400 always proceeds to runtime permissions, whether or not write access was
            // granted.
            requestRuntimePermissions();
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // Both the picked tone and RESULT_OK are required. Setting the default ringtone needs
            // the write-settings access that the permission chain asks for.
            final Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            RingtoneManager.setActualDefaultRingtoneUri(BrileToActivity.this, RingtoneManager.TYPE_RINGTONE, uri);
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            loadBackground();
        }
    }

    /**
     * Asks Dexter for seven runtime permissions in one request. The listener handles two separate
     * cases: all granted, which may show the auto-start dialog, and any permanently denied, which
     * offers the app's settings screen.
     */
    public final void requestRuntimePermissions() {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA

                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The auto-start dialog is prepared only when every requested permission was
                // granted; a partial grant skips it.
                if (report.areAllPermissionsGranted()) {
                    final BrileToActivity mainActivity = BrileToActivity.this;
                    String manufacturer = Build.MANUFACTURER;
                    LayoutInflater inflater = LayoutInflater.from(mainActivity);
                    View checkboxLayout = inflater.inflate(R.layout.checkbox, null);
                    // The dialog is suppressed only when the stored value is exactly "checked"; an
                    // absent key yields "NOT checked", so it is shown.
                    final String skipMessage = mainActivity.prefs.sharedPrefs.getString("skipMessage", "NOT checked");
                    final TextView alloW;
                    final CheckBox skipMessageCheckBox;
                    final Dialog popUp = new Dialog(mainActivity, R.style.MyDialog);
                    popUp.setContentView(checkboxLayout);
                    // Not cancelable, so back and outside taps cannot close it; the allow text's
                    // AutostartClickListener receives the dialog, the stored skip value and the
                    // checkbox.
                    popUp.setCancelable(false);
                    TextView ptexT = (TextView) checkboxLayout.findViewById(R.id.tvptext);
                    ptexT.setText("Your device requires additional AUTO START permission to work efficiently.");
                    skipMessageCheckBox = (CheckBox) checkboxLayout.findViewById(R.id.skip);
                    alloW = (TextView) checkboxLayout.findViewById(R.id.tvallow);

                    alloW.setOnClickListener(new AutostartClickListener(mainActivity, popUp, skipMessage, skipMessageCheckBox));
                    // The manufacturer is tested first, then a series of brand values; the first
                    // match sets the target package and activity. A device matching none leaves
                    // both fields unchanged and sees no dialog.
                    if (manufacturer.equalsIgnoreCase("xiaomi")) {
                        mainActivity.autoStartPackage = "com.miui.securitycenter";
                        mainActivity.autoStartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";

                        if (!skipMessage.equals("checked")) {
                            popUp.show();
                        }

                    } else if (Build.BRAND.equalsIgnoreCase("letv")) {
                        mainActivity.autoStartPackage = "com.letv.android.letvsafe";
                        mainActivity.autoStartActivity = "com.letv.android.letvsafe.AutobootManageActivity";
                        if (!skipMessage.equals("checked")) {
                            popUp.show();
                        }


                    } else if (Build.BRAND.equalsIgnoreCase("honor")) {
                        mainActivity.autoStartPackage = "com.huawei.systemmanager";
                        mainActivity.autoStartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                        if (!skipMessage.equals("checked")) {
                            popUp.show();
                        }


                    } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                        mainActivity.autoStartPackage = "com.vivo.permissionmanager";
                        mainActivity.autoStartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                        if (!skipMessage.equals("checked")) {
                            popUp.show();
                        }

                    } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
                        mainActivity.autoStartPackage = "com.coloros.safecenter";
                        mainActivity.autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                        if (!skipMessage.equals("checked")) {
                            popUp.show();
                        }

                    } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
                        // In this branch the fields are set but popUp.show() is never called.
                        mainActivity.autoStartPackage = "com.oneplus.security";
                        mainActivity.autoStartActivity = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
                        skipMessage.equals("checked");

                    }
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // permission is denied permanently, navigate user to app settings
                    final BrileToActivity mainActivity = BrileToActivity.this;

                    // This check is independent of the all-granted branch. GotoSettingsListener
                    // and DialogCancelListener both receive this activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle("Need Permissions");
                    builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                    builder.setPositiveButton("GOTO SETTINGS", new GotoSettingsListener(mainActivity));
                    builder.setNegativeButton("Cancel", new DialogCancelListener(mainActivity));
                    builder.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing a custom rationale
                // first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // A Dexter request error shows only a short toast; the chain does not retry.
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        })
                .onSameThread()
                .check();

    }


    /**
     * Each step checks one access. On the first that is missing, it starts that settings screen
     * with a request code and stops, leaving onActivityResult to carry on. With everything already
     * granted it goes straight to runtime permissions.
     */
    public void checkPermissions() {
        String notificationString = "enabled_notification_listeners";
        // This secure setting holds the enabled listener component names, and any entry containing
        // the package name counts as enabled. For a package p, an entry such as
        // p/p.ListenerService passes. A null value means no listeners are enabled.
        String notificationStatus = Settings.Secure.getString(getContentResolver(), notificationString);
        if (notificationStatus == null || !notificationStatus.contains(getPackageName())) {
            String msg = getString(R.string.receive_msg);
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            // The action is given as a literal string and returns with code 200.
            Intent intent = new Intent(
                    "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

            startActivityForResult(intent, 200);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Toast.makeText(getApplicationContext(), "Please Enable application Permission", Toast.LENGTH_SHORT).show();
            // The overlay screen is opened for this package and returns with code 300.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 300);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(BrileToActivity.this)) {
            // Same write-settings prompt as in onActivityResult: OK opens the screen with code
            // 400, Cancel stops the chain.
            AlertDialog.Builder builder = new AlertDialog.Builder(BrileToActivity.this);
            builder.setTitle(getString(R.string.sys_permission));
            builder.setMessage(getString(R.string.permission_msg));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 400);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        } else {
            requestRuntimePermissions();
        }
    }

}
