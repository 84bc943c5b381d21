/*
 * Shows a full-screen incoming-call preview over the saved theme background, with bouncing
 * accept/decline buttons, the default ringtone, and vibration and camera flash when those settings
 * are on. From this screen the user can apply the background to all contacts or to chosen ones.
 * onCreate builds the views and reads SettingsPrefs, onResume starts vibration and the flash
 * runnable, and onPause, onDestroy, onBackPressed and goToBrileTo stop them again. Choosing a
 * contact goes through ContactListActivity, whose result onActivityResult stores in the
 * "VideoSave" preferences. The player, vibrator, camera and handler are shared fields that every
 * exit path stops or releases.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gallanix.brileto.contacts.numberlocation.R;

import app.brileto.handlers.FlashBlinker;

import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;

import app.ads.AdManager;

import app.settings.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;

public class BackgroundPreviewActivity extends AppCompatActivity {
    public Activity activity;
    public ImageView backButton;
    public Animation bounceAnimation;
    public String callGreenUri;
    public String callRedUri;
    public Camera.Parameters camParameters;
    public Camera camera = null;
    /**
     * Request code passed to startActivityForResult for ContactListActivity; onActivityResult only
     * handles results carrying this code.
     */
    public int contactRequestCode = 101;
    public String fontName = "calibri.ttf";
    public Runnable flashRunnable;
    public Handler handler;
    public ImageView themeBackground;
    public boolean isLive;
    /**
     * onCreate sets this to 1, and the download-directory lookup in applyBackground and
     * onActivityResult runs only when it is 0.
     */
    public int mode;
    public MediaPlayer mp;
    /**
     * Starts as the "OffLineUri" intent extra, is passed on to ContactListActivity, and is the
     * value stored for each picked contact.
     */
    public String offlineUri;
    /**
     * True while the back and set-for-all buttons are shown; taps on videoLay flip it as they hide
     * or reveal the buttons.
     */
    public Boolean panelVisible = Boolean.valueOf(true);
    public int permissionRequestCode = 100;
    /**
     * hasPermissions must report every entry granted before a background can be applied from the
     * dialog.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};
    public SettingsPrefs pre;
    /**
     * Base name of the .mp4 looked up in the download directory, so the default path ends in
     * sound1.mp4.
     */
    public String soundName = "sound1";
    public Animation slideDownAnimation;
    public Animation slideRightAnimation;
    public TextView name;
    public TextView number;
    public Typeface typeface;
    public ImageView ivSetForAll;
    public ImageView accept;
    public ImageView decline;
    /**
     * Android reads this as alternating off/on times in milliseconds: wait 0, buzz 200, pause
     * 1000, buzz 400, pause 1000.
     */
    public long[] vibratePattern = new long[]{0, 200, 1000, 400, 1000};
    public RelativeLayout videoLay;
    public Vibrator vibrator;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaPlayer mpSearch = new MediaPlayer();
        mpSearch.release();
        if (mp != null) mp.release();
        // Any returning result replaces the current player with R.raw.sound1 and plays it; the old
        // player is released first so two players are not held at once.
        mp = MediaPlayer.create(this, R.raw.sound1);
        mp.start();
        // -1 is Activity.RESULT_OK, so a cancelled picker or a result for another request code
        // stores nothing.
        if (resultCode == -1 && requestCode == this.contactRequestCode) {
            SharedPreferences setVideoSave = getSharedPreferences("VideoSave", 0);
            SharedPreferences.Editor editSetVideoSave = setVideoSave.edit();
            // When "CheckAllSelect" is true the per-contact map is cleared so no single contact
            // overrides the global choice, the background is applied to everyone and
            // checkAllConService is stored as true.
            Boolean checkAllContact = Boolean.valueOf(data.getExtras().getBoolean("CheckAllSelect"));
            if (checkAllContact.booleanValue()) {
                editSetVideoSave.clear();
                editSetVideoSave.commit();
                applyBackground();
                this.pre.editor.putBoolean("checkAllConService", true);
                this.pre.editor.commit();
                return;
            }
            if (this.mode == 0) {
                String dirPath = AppUtils.getDownloadDirectory(this.activity);
                File file = new File(dirPath + File.separator + this.soundName + ".mp4");
                if (file.exists()) {
                    this.offlineUri = file.getAbsolutePath();
                }
            }
            // "Data_V" holds the contact keys; each one is mapped to offlineUri in VideoSave, and
            // a repeated key simply writes the same value again. If the list is absent, nothing is
            // saved and the screen stays open.
            ArrayList<String> to = (ArrayList) data.getSerializableExtra("Data_V");
            if (to != null) {
                for (int i = 0; i < to.size(); i++) {
                    editSetVideoSave.putString((String) to.get(i), this.offlineUri);
                    editSetVideoSave.apply();
                    editSetVideoSave.commit();
                }
                // Only after every key is written does the screen confirm and move on to
                // BrileToActivity.
                Toast.makeText(this, getResources().getString(R.string.background_is_set_sucessfully), 0).show();
                goToBrileTo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        stopVibration();
        releaseCamera();
        if (this.mp != null) {
            this.mp.stop();
            this.mp.reset();
            this.mp.release();
            this.mp = null;
        }
        super.onBackPressed();
        // Sound, vibration and camera are released before the screen closes; an interstitial may
        // follow.
        if (!AdConfig.adsEnabled.equals("1")){
            return;
        }
        InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
            @Override
            public void onClosed() {

            }
        },"", AdConfig.backAdPlacement);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_preview);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so the status bar is hidden and the
        // preview fills the screen.
        getWindow().setFlags(1024, 1024);
        this.activity = this;
        AdManager.getInstance(this).showNativeBannerAd(this.activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished()
            {

            }

        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);
        this.videoLay = (RelativeLayout) findViewById(R.id.videoLay);

        themeBackground= (ImageView) findViewById(R.id.themeBG);

        this.accept=  (ImageView) findViewById(R.id.accept);
        this.decline =  (ImageView) findViewById(R.id.decline);

        this.name = (TextView) findViewById(R.id.nameTV);
        this.number = (TextView) findViewById(R.id.numberTV);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.ivSetForAll = (ImageView) findViewById(R.id.ivSetForAll);

        this.typeface = Typeface.createFromAsset(getAssets(), this.fontName);
        this.name.setTypeface(this.typeface);
        this.number.setTypeface(this.typeface);
        this.pre = new SettingsPrefs(this);
        this.vibrator = (Vibrator) this.activity.getSystemService(VIBRATOR_SERVICE);

        this.offlineUri = getIntent().getStringExtra("OffLineUri");
        this.mode = 1;
        // Default asset images for the two call buttons, used when the preferences hold no
        // "CallGreen" or "CallRed" value.
        callGreenUri = "file:///android_asset/call/c0/0.png";
        callRedUri = "file:///android_asset/call/c0/1.png";
        SettingsPrefs settingsPrefs = pre;

        String GreenCall =  settingsPrefs.sharedPrefs.getString("CallGreen", callGreenUri);

        SettingsPrefs settingsPrefs1 = pre;

        String RedCall =  settingsPrefs1.sharedPrefs.getString("CallRed", callRedUri);

        Glide.with(activity).load(Uri.parse(GreenCall)).into(accept);
        Glide.with(activity).load(Uri.parse(RedCall)).into(decline);

        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
        // With decay 0.2 and frequency 20, progress starts at 0 and overshoots to about 1.25 at t
        // = 0.1. By t = 1 it settles near 0.997. Both buttons share this one Animation object, so
        // they bounce in step.
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.2d, 20.0d);
        bounceAnimation.setInterpolator(interpolator);
        accept.startAnimation(bounceAnimation);
        decline.startAnimation(bounceAnimation);

        // Accept and decline behave the same way: each ends the preview through onBackPressed.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundPreviewActivity.this.onBackPressed();
                stopVibration();
                releaseCamera();
            }
        });
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundPreviewActivity.this.onBackPressed();
                stopVibration();
                releaseCamera();
            }
        });
        // Preloads the interstitial that onBackPressed later shows through the same
        // InterstitialAdManager3 instance.
        if (AdConfig.adsEnabled.equals("1")) {

            InterstitialAdManager3.getInstance(this).loadInterstitialAds(this, AdConfig.admobInterstitialIds[2],"");

        }

        try {

            // When "defaultCheck" is true, bgThemePath is treated as a plain file path and decoded
            // directly. Otherwise Glide loads it, which also handles asset URIs such as the
            // default bg2.jpg.
            boolean check2 = Boolean.valueOf(pre.sharedPrefs.getBoolean("defaultCheck", false));
            String getBg = pre.sharedPrefs.getString("bgThemePath", "file:///android_asset/theme/bg2.jpg");

            if (getBg != null) {
                if (check2) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(getBg);
                    themeBackground.setImageBitmap(myBitmap);
                } else {
                    Glide.with(this).load(getBg).into(themeBackground);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sizes scale from 218 px on a 1080x1920 reference screen; on a 720x1280 screen both come
        // to 720*218/1080 = 145 after integer division.
        LinearLayout.LayoutParams buttonSize = new LinearLayout.LayoutParams((this.getResources().getDisplayMetrics().widthPixels * 218) / 1080, (this.getResources().getDisplayMetrics().heightPixels * 218) / 1920);
        this.accept.setLayoutParams(buttonSize);
        this.decline.setLayoutParams(buttonSize);

        try {
            // If the default ringtone can't be played, the exception is caught and the preview
            // continues silently.
            this.mp = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
            this.mp.start();
            this.handler = new Handler();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.ivSetForAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the dialog also releases the ringtone, so the choice is made without
                // sound.
                final Dialog dialog = new Dialog(BackgroundPreviewActivity.this, R.style.MyDialog);
                dialog.setContentView(R.layout.dlg_contact);
                dialog.findViewById(R.id.ivDlClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LinearLayout loutAllContacts = (LinearLayout) dialog.findViewById(R.id.loutAllContacts);
                LinearLayout loutAnIndividual = (LinearLayout) dialog.findViewById(R.id.loutAnIndividual);
                loutAllContacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag is stored before the permission check, so it stays set even
                        // when the user is sent off to grant permissions.
                        pre.editor.putBoolean("checkAllConService", true);
                        pre.editor.commit();
                        // Three conditions must hold: overlay permission (checked only on API 23+,
                        // since && binds tighter than ||), notification-listener access for this
                        // package, and every runtime permission in the list.
                        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(BackgroundPreviewActivity.this) || !NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName()) || !BackgroundPreviewActivity.this.hasPermissions(BackgroundPreviewActivity.this, BackgroundPreviewActivity.this.permissions)) {
                            stopVibration();
                            releaseCamera();
                            if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                                // Each missing requirement opens its own screen: listener
                                // settings, the overlay settings for this package, then the
                                // runtime prompt with code 100. Several can therefore be launched
                                // one after another.
                                BackgroundPreviewActivity.this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                            }
                            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(BackgroundPreviewActivity.this)) {
                                Toast.makeText(BackgroundPreviewActivity.this.getApplicationContext(), "Please Enable application Permission", Toast.LENGTH_SHORT).show();
                                Intent permissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                permissionIntent.setData(Uri.fromParts("package", BackgroundPreviewActivity.this.getPackageName(), null));
                                BackgroundPreviewActivity.this.startActivity(permissionIntent);
                            }
                            if (!BackgroundPreviewActivity.this.hasPermissions(BackgroundPreviewActivity.this, BackgroundPreviewActivity.this.permissions)) {
                                ActivityCompat.requestPermissions(BackgroundPreviewActivity.this, permissions, permissionRequestCode);
                            }

                        } else {
                            // With everything granted, all feedback is stopped and the player
                            // released before applyBackground finishes the screen.
                            stopVibration();
                            releaseCamera();
                            if (mp != null) {
                                mp.stop();
                                mp.reset();
                                mp.release();
                                mp = null;
                            }
                            applyBackground();
                        }

                        // The dialog closes either way, so after granting permissions the user has
                        // to choose again.
                        dialog.dismiss();
                    }
                });
                loutAnIndividual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same three-way permission check as the all-contacts option, without
                        // storing checkAllConService.
                        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(BackgroundPreviewActivity.this) || !NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName()) || !BackgroundPreviewActivity.this.hasPermissions(BackgroundPreviewActivity.this, BackgroundPreviewActivity.this.permissions)) {
                            BackgroundPreviewActivity.this.stopVibration();
                            releaseCamera();
                            if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                                BackgroundPreviewActivity.this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                            }
                            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(BackgroundPreviewActivity.this)) {
                                Toast.makeText(BackgroundPreviewActivity.this.getApplicationContext(), "Please Enable application Permission", Toast.LENGTH_SHORT).show();
                                Intent permissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                permissionIntent.setData(Uri.fromParts("package", BackgroundPreviewActivity.this.getPackageName(), null));
                                BackgroundPreviewActivity.this.startActivity(permissionIntent);
                            }
                            if (!BackgroundPreviewActivity.this.hasPermissions(BackgroundPreviewActivity.this, BackgroundPreviewActivity.this.permissions)) {
                                ActivityCompat.requestPermissions(BackgroundPreviewActivity.this, permissions, permissionRequestCode);
                            }
                        } else {
                            stopVibration();
                            releaseCamera();
                            if (BackgroundPreviewActivity.this.mp != null) {
                                BackgroundPreviewActivity.this.mp.stop();
                                BackgroundPreviewActivity.this.mp.reset();
                                BackgroundPreviewActivity.this.mp.release();
                                BackgroundPreviewActivity.this.mp = null;
                            }
                            // The picker receives offlineUri as "SetVideoURI", and its answer
                            // comes back through onActivityResult under contactRequestCode.
                            BackgroundPreviewActivity.this.startActivityForResult(new Intent(BackgroundPreviewActivity.this, ContactListActivity.class).putExtra("SetVideoURI", BackgroundPreviewActivity.this.offlineUri), BackgroundPreviewActivity.this.contactRequestCode);
                        }
                        dialog.dismiss();
                    }
                });
                if (BackgroundPreviewActivity.this.mp != null) {
                    BackgroundPreviewActivity.this.mp.stop();
                    BackgroundPreviewActivity.this.mp.reset();
                    BackgroundPreviewActivity.this.mp.release();
                    BackgroundPreviewActivity.this.mp = null;
                }
                dialog.show();
            }
        });
        this.slideRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slideright);
        this.slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundPreviewActivity.this.onBackPressed();
            }
        });
        // Hiding and then showing the buttons at once makes the panel slide in on launch, matching
        // the initial panelVisible value of true.
        this.backButton.setVisibility(View.GONE);
        this.ivSetForAll.setVisibility(View.GONE);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.startAnimation(this.slideRightAnimation);
        this.ivSetForAll.setVisibility(View.VISIBLE);
        this.ivSetForAll.startAnimation(this.slideDownAnimation);
        this.videoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is View.VISIBLE and 8 is View.GONE; taps are ignored unless both buttons are
                // in the state the flag expects, which keeps the pair in step.
                if (BackgroundPreviewActivity.this.panelVisible.booleanValue()) {
                    if (BackgroundPreviewActivity.this.backButton.getVisibility() != 0 || BackgroundPreviewActivity.this.ivSetForAll.getVisibility() != 0) {
                        return;
                    }
                    BackgroundPreviewActivity.this.backButton.setVisibility(View.GONE);
                    BackgroundPreviewActivity.this.ivSetForAll.setVisibility(View.GONE);
                    ImageView imageView = BackgroundPreviewActivity.this.ivSetForAll;
                    // ivSetForAll travels down 5.2 parent heights and backButton one parent width
                    // to the left, each over 800 ms with accelerating speed.
                    TranslateAnimation toButtom = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 5.2f);
                    toButtom.setDuration(800);
                    toButtom.setInterpolator(new AccelerateInterpolator());
                    imageView.startAnimation(toButtom);
                    ImageView imageView2 = BackgroundPreviewActivity.this.backButton;
                    TranslateAnimation toLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    toLeft.setDuration(800);
                    toLeft.setInterpolator(new AccelerateInterpolator());
                    imageView2.startAnimation(toLeft);
                    BackgroundPreviewActivity.this.panelVisible = Boolean.valueOf(false);
                    return;
                }
                if (BackgroundPreviewActivity.this.backButton.getVisibility() != 8 || BackgroundPreviewActivity.this.ivSetForAll.getVisibility() != 8) {
                    return;
                }
                BackgroundPreviewActivity.this.backButton.setVisibility(View.VISIBLE);
                BackgroundPreviewActivity.this.ivSetForAll.setVisibility(View.VISIBLE);
                BackgroundPreviewActivity.this.backButton.startAnimation(BackgroundPreviewActivity.this.slideRightAnimation);
                BackgroundPreviewActivity.this.ivSetForAll.startAnimation(BackgroundPreviewActivity.this.slideDownAnimation);
                BackgroundPreviewActivity.this.panelVisible = Boolean.valueOf(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts a ringtone that onPause paused; once the player has been released and nulled,
        // nothing plays here.
        if (this.mp != null) {
            this.mp.start();
        }
        Boolean check4 = Boolean.valueOf(pre.sharedPrefs.getBoolean("vibrate", false));

        if (check4) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of 0 loops the pattern from its start until vibrator.cancel() is called;
                // onPause and stopVibration do that.
                this.vibrator.vibrate(VibrationEffect.createWaveform(this.vibratePattern, 0));
            } else {
                // Pre-O devices get the same pattern, again repeating from index 0.
                this.vibrator.vibrate(this.vibratePattern, 0);
            }
        }

        // A new FlashBlinker is made on every resume, and onPause removes this instance's pending
        // posts. If the handler is null, the post throws and the catch skips the flash.
        this.flashRunnable = new FlashBlinker(this);
        Boolean check3 = Boolean.valueOf(pre.sharedPrefs.getBoolean("flash", false));

        if (check3) {
            try {
                this.handler.postDelayed(this.flashRunnable, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyBackground() {
        try {
            // Only in mode 0 is offlineUri replaced by the download-directory file; otherwise the
            // intent value stands.
            if (this.mode == 0) {
                resolveSavedVideoPath();
            }
            // Reports RESULT_OK to whichever screen started this one; an exception anywhere in the
            // method is swallowed and nothing else happens.
            setResult(-1);
            Toast.makeText(this, getResources().getString(R.string.background_is_set_sucessfully), 0).show();
            goToBrileTo();
        } catch (Exception e) {
        }
    }

    public void releaseCamera() {
        try {
            // When no camera or parameters are held, opening one is tried first. If that fails,
            // camera stays null, getParameters throws and the catch ends the method.
            if (camera == null || camParameters == null) {
                openCamera();
            }
            camParameters = camera.getParameters();
            // "off" is Camera.Parameters.FLASH_MODE_OFF; the flash is switched off before the
            // preview is stopped and the camera released.
            camParameters.setFlashMode("off");
            camera.setParameters(camParameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }


    public void openCamera() {
        if (camera == null) {
            try {
                // Camera.open() opens the first back-facing camera and returns null when there is
                // none; the getParameters call then throws and is caught.
                camera = Camera.open();
                camParameters = camera.getParameters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //here we close activity and move to brileto
    public void goToBrileTo() {
        stopVibration();
        releaseCamera();
        // finish() only schedules the close, so the release, the new activity and the interstitial
        // below still run.
        finish();
        if (this.mp != null) {
            this.mp.stop();
            this.mp.reset();
            this.mp.release();
            this.mp = null;
        }
        Intent intent = new Intent(this, BrileToActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If BrileToActivity is already in the
        // task, the activities above it are removed.
        intent.addFlags(67108864);
        startActivity(intent);
        // The interstitial is requested after BrileToActivity has started, using this activity as
        // its host.
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished()
            {

            }

        }, "Admob", AdConfig.mainAdPlacement);
    }

    public boolean hasPermissions(Context context, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                // 0 is PackageManager.PERMISSION_GRANTED. The loop stops at the first permission
                // not granted, and a null or empty list counts as all granted.
                if (ContextCompat.checkSelfPermission(context, permission)!=0) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void resolveSavedVideoPath() {
        String dirPath = AppUtils.getDownloadDirectory(this.activity);
        // With the default soundName the path is <download dir>/sound1.mp4; if that file is
        // missing, offlineUri keeps its earlier value.
        File file = new File(dirPath + File.separator + this.soundName + ".mp4");

        if (file.exists()) {
            this.offlineUri = file.getAbsolutePath();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVibration();
        // Final cleanup for an activity closed without going through back or goToBrileTo.
        releaseCamera();
        if (this.mp != null) {
            this.mp.release();
            this.mp = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVibration();
        releaseCamera();
        if (this.handler != null) {
            // Cancels any flash runs still queued by onResume, so the flash does not keep firing
            // while the screen is hidden.
            this.handler.removeCallbacks(this.flashRunnable);
        }
        // The ringtone pauses too and plays on in onResume.
        if (this.mp != null) {
            this.mp.pause();
        }
    }

    // Damped oscillation: 1 - e^(-t / decay) * cos(frequency * t)
    public class DampedOscillationInterpolator implements Interpolator {
        public double decay = 1.0d;
        public double frequency = 10.0d;

        /**
         * Smaller decay values damp the swing faster, and frequency sets how many radians the
         * cosine turns per unit of input.
         */
        public DampedOscillationInterpolator(double decay, double frequency) {
            this.decay = decay;
            this.frequency = frequency;
        }

        @Override
        public float getInterpolation(float input) {
            // Worked example with decay 0.2 and frequency 20: at input 0 the result is 1 - 1*cos 0
            // = 0; at input 1 it is 1 - e^-5*cos 20 = 1 - 0.0067*0.408, about 0.997.
            return (float) ((Math.pow(2.718281828459045d, (double) (-input) / this.decay) * -1.0d) * Math.cos(this.frequency * ((double) input)) + 1.0d);
        }
    }

}
