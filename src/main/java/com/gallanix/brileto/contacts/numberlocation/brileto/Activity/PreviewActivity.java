/*
 * Drives a call-screen preview from settings saved in SettingsPrefs: the "CallGreen" and "CallRed"
 * icon paths, "bgThemePath" with "defaultCheck", and the "vibrate" and "flash" flags. onCreate
 * sets up the views and styling, then starts sound, vibration and a flash runnable on the UI
 * thread. The torch helpers share cameraManager, which initCamera creates lazily. They also share
 * the torchOn flag, which only turnOnTorch and turnOffTorchIfOn change. An interstitial is
 * preloaded when previewAdEnabled is "1" so that onBackPressed can show it under the same flag.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ads.AdManager;
import app.brileto.handlers.ExitClickAltListener;
import app.brileto.handlers.ExitClickListener;
import app.brileto.handlers.MuteToggleListener;
import app.brileto.handlers.PreviewFlashBlinker;
import app.settings.SettingsPrefs;
import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;
import base.BaseActivity;
import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Preview of the incoming call screen: theme background, bouncing accept and decline icons, a
 * looping default ringtone, and optional vibration and torch flashing. onPause pauses the ringtone
 * and the flashing, which onResume starts again; onBackPressed and onDestroy release the ringtone.
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Null until the UI runnable in onCreate creates it, which is why onResume checks it before
     * reposting. It is removed from the handler on pause and on back.
     */
    public Runnable flashRunnable;
    public ImageView acceptButton, declineButton;
    public ImageView themeBackground;
    public String redIconPath, greenIconPath;
    public String fontFile = "calibri.ttf";
    public Context context;
    public Animation bounceAnimation;
    public SettingsPrefs prefs;
    public Typeface typeface;
    public TextView nameText;
    public TextView numberText;
    public LinearLayout muteRingtoneLayout;
    public ImageView muteIcon;
    /**
     * Lets turnOnTorch and turnOffTorchIfOn skip a request that matches the current state.
     * turnOffTorch neither reads nor changes it.
     */
    public boolean torchOn;
    public Handler handler;
    public MediaPlayer ringtonePlayer;
    public Activity activity;
    public int position;
    /**
     * Boxed, and unboxed by the checks in onPause and onResume. It starts true, so those checks
     * pause and restart the ringtone until something sets it false.
     */
    public Boolean playing = Boolean.valueOf(true);
    public CameraManager cameraManager;
    public Vibrator vibrator;

    /**
     * Interpolator for the bounce animation. The input f runs from 0 to 1; damping sets how
     * quickly the swing dies out and frequency how fast it oscillates.
     */
    public class DampedBounceInterpolator implements Interpolator {
        public double damping = 1.0d;
        public double frequency = 10.0d;

        public DampedBounceInterpolator(double d, double d2) {
            this.damping = d;
            this.frequency = d2;
        }

        // Damped oscillation settling at 1: 1 - e^(-f / damping) * cos(frequency * f)
        @Override
        public float getInterpolation(float f) {
            return (float) ((Math.pow(Math.E, (double) (-f) / this.damping) * -1.0d) * Math.cos(this.frequency * ((double) f)) + 1.0d);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        activity = this;

        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        },"Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        // The id is the third entry of the interstitial id array. The ad is loaded here so it can
        // be shown on back.
        if (AdConfig.previewAdEnabled.equals("1")){
            InterstitialAdManager3.getInstance(this).loadInterstitialAds(this, AdConfig.admobInterstitialIds[2],"");
        }

        this.handler = new Handler();
        this.context = this;
        this.acceptButton = (ImageView) findViewById(R.id.accept);
        this.declineButton = (ImageView) findViewById(R.id.decline);
        this.themeBackground = (ImageView) findViewById(R.id.themeBG);
        this.nameText = (TextView) findViewById(R.id.nameTV);
        this.numberText = (TextView) findViewById(R.id.numberTV);

        this.muteRingtoneLayout = (LinearLayout) findViewById(R.id.loutMuteRingtone);
        this.muteIcon = (ImageView) findViewById(R.id.imgMuteSound);
        this.muteIcon.setVisibility(View.VISIBLE);

         int dwidth = getResources().getDisplayMetrics().widthPixels;
         int dheight = getResources().getDisplayMetrics().heightPixels;

      this.muteRingtoneLayout.setOnClickListener(new MuteToggleListener(this));


        // If the font asset cannot be loaded, the stack trace is printed and both texts keep the
        // default typeface.
        try {
            this.typeface = Typeface.createFromAsset(getAssets(), this.fontFile);
            this.nameText.setTypeface(this.typeface);
            this.numberText.setTypeface(this.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // One try block covers the icons, animation, click listeners, theme and sizing. An
        // exception at any step skips every later step in the block.
        try {

            this.prefs = new SettingsPrefs(this);


            // Used as defaults when the preferences hold no saved icon path.
            this.greenIconPath = "file:///android_asset/call/c0/0.png";
            this.redIconPath = "file:///android_asset/call/c0/1.png";

            String greenIcon = this.prefs.sharedPrefs.getString("CallGreen", this.greenIconPath);
            String redIcon = this.prefs.sharedPrefs.getString("CallRed", this.redIconPath);
            Glide.with(this.context).load(Uri.parse(greenIcon)).into(this.acceptButton);
            Glide.with(this.context).load(Uri.parse(redIcon)).into(this.declineButton);
            // A single Animation object drives both buttons, so they bounce in step.
            this.bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
            // With damping 0.2 and frequency 20: at f=0 the output is 1 - 1*cos(0) = 0. At f=1 it
            // is 1 - e^-5 * cos(20) ≈ 1 - 0.0067*0.408 ≈ 0.997, which is almost settled at 1.
            DampedBounceInterpolator damdBouInt = new DampedBounceInterpolator(0.2d, 20.0d);
            this.bounceAnimation.setInterpolator(damdBouInt);
            this.acceptButton.startAnimation(this.bounceAnimation);
            this.declineButton.startAnimation(this.bounceAnimation);
            this.acceptButton.setOnClickListener(new ExitClickListener(this));
            this.declineButton.setOnClickListener(new ExitClickAltListener(this));

            loadTheme();
            resizeButtons();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // MediaPlayer.create returns null when the default ringtone cannot be prepared.
        ringtonePlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);

        // onCreate already runs on the UI thread, so runOnUiThread executes this body immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // No default ringtone, or one that cannot be opened, leaves the preview silent.
                if (ringtonePlayer != null) {
                    ringtonePlayer.setLooping(true);
                    ringtonePlayer.start();
                }

                if (Boolean.valueOf(prefs.sharedPrefs.getBoolean("vibrate", false)).booleanValue()) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Repeat index 0 loops the whole pattern until stopVibration cancels it.
                        vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0));
                    } else {
                        vibrator.vibrate(vibratePattern, 0);
                    }
                }


                // Created even when flash is off, so the handler always has a non-null runnable to
                // remove and onResume can repost it.
                flashRunnable = new PreviewFlashBlinker(PreviewActivity.this);
                if (Boolean.valueOf(prefs.sharedPrefs.getBoolean("flash", false)).booleanValue()) {
                    // A delay of 0 runs it on the handler's next turn.
                    handler.postDelayed(flashRunnable, 0);
                }
            }
        });

    }



    /**
     * Switches off camera id "0" whatever torchOn says, and leaves the flag unchanged. On API
     * levels below 23 nothing is sent. Only CameraAccessException and IllegalArgumentException are
     * caught here.
     */
    public void turnOffTorch() {

        try {
            if (cameraManager == null) {
                initCamera();
            }

            if (Build.VERSION.SDK_INT >= 23) {
                cameraManager.setTorchMode("0", false);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();

        }


    }

    /**
     * Called from pause, back and destroy, so it may run when nothing is vibrating. Any failure is
     * printed, not thrown.
     */
    public void stopVibration() {
        try {
            if (this.vibrator != null) {
                this.vibrator.cancel();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Assigns cameraManager once, on API 21 and above. Later calls do nothing while it is set.
     */
    public void initCamera() {
        try {
            if (this.cameraManager == null && Build.VERSION.SDK_INT >= 21) {
                this.cameraManager = (CameraManager) getSystemService("camera");
                if (getPackageManager().hasSystemFeature("android.hardware.camera.any") && !getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales a 218 px size from a 1080x1920 reference. On a 720x1280 screen each button becomes
     * 720*218/1080 = 145 by 1280*218/1920 = 145 px, with integer division truncating. Both buttons
     * get the same params object.
     */
    public void resizeButtons() {
        try {
            int dwidth = getResources().getDisplayMetrics().widthPixels;
            int dheight = getResources().getDisplayMetrics().heightPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( dwidth * 218 / 1080,  dheight * 218 / 1920);
            this.acceptButton.setLayoutParams(params);
            this.declineButton.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void turnOffTorchIfOn() {
        try {
            // Acts only when torchOn is set. The flag is cleared even if the camera call failed,
            // so a later turnOnTorch tries again.
            if (this.torchOn) {
                if (this.cameraManager == null) {
                    initCamera();
                }
                try {

                    if (Build.VERSION.SDK_INT >= 23) {
                        this.cameraManager.setTorchMode("0", false);
                    }

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                this.torchOn = false;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void turnOnTorch() {
        try {
            // torchOn is set even below API 23, where no camera call is made, so the flag records
            // requests rather than the hardware state.
            if (!this.torchOn) {
                if (this.cameraManager == null) {
                    initCamera();
                }
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        this.cameraManager.setTorchMode("0", true);
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                this.torchOn = true;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * When defaultCheck is true, bgThemePath is decoded as a file path. BitmapFactory.decodeFile
     * returns null for an unreadable file, which leaves the image empty. Otherwise Glide loads the
     * path, which handles the default asset URL.
     */
    public void loadTheme() {
        try {
            Boolean defCheck = Boolean.valueOf(prefs.sharedPrefs.getBoolean("defaultCheck",false));
            String bgThemePath = prefs.sharedPrefs.getString("bgThemePath","file:///android_asset/theme/bg2.webp");

            if (bgThemePath == null) {
                return;
            }else  if (defCheck) {
                themeBackground.setImageBitmap(BitmapFactory.decodeFile(bgThemePath));
            } else {
                Glide.with(this).load(bgThemePath).into(themeBackground);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public long[] vibratePattern = {
            0,
            200,
            1000,
            400,
            1000};


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopVibration();
        turnOffTorch();
        // The player is stopped, reset and released in that order, then nulled so onDestroy skips
        // a second release.
        if (this.ringtonePlayer != null) {
            this.ringtonePlayer.stop();
            this.ringtonePlayer.reset();
            this.ringtonePlayer.release();
            this.ringtonePlayer = null;
        }
        this.handler.removeCallbacks(this.flashRunnable);

        if (AdConfig.previewAdEnabled.equals("1")){
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {

                }
            }, "", AdConfig.backAdPlacement);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup for exits that do not go through onBackPressed. The null check keeps
        // the ringtone from being released twice.
        stopVibration();
        turnOffTorch();
        if (this.ringtonePlayer != null) {
            this.ringtonePlayer.release();
            this.ringtonePlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVibration();
        // Pending flash steps are removed before the torch is switched off, so no queued step runs
        // after it.
        this.handler.removeCallbacks(this.flashRunnable);
        turnOffTorch();
        if (this.ringtonePlayer != null && this.playing) {
            this.ringtonePlayer.pause();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Plays on unless muted; the flashing starts again when it is on.
        if (this.ringtonePlayer != null && this.playing) {
            this.ringtonePlayer.start();
        }
        if (this.flashRunnable != null && this.prefs.sharedPrefs.getBoolean("flash", false)) {
            // Removing first means a resume without a matching pause cannot queue the runnable
            // twice.
            this.handler.removeCallbacks(this.flashRunnable);
            this.handler.postDelayed(this.flashRunnable, 0);
        }
    }


}
