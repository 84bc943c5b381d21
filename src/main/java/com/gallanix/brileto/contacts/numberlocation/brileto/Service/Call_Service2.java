/*
 * Answers every screened call with a default response and then, for incoming calls with the
 * "incall" preference on, gets a full-screen window ready, raises the system brightness and
 * inflates the caller layout. It also starts vibration and the ScreeningFlashBlinker according to
 * the switches in SettingsPrefs, and runs CallInfoUpdater one second later. onDestroy undoes that
 * session: it calls CallDismissListener.stopRinging, detaches the layout and writes back the saved
 * brightness values. startTorch and stopTorch share the torchOn flag and a CameraManager that is
 * created on first use, while endCall and the two headset-hook runnables act on the live call from
 * outside the overlay.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Service;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.lang.reflect.Method;

import app.callscreen.CallDismissListener;
import app.callscreen.CallInfoUpdater;
import app.callscreen.ScreeningFlashBlinker;

import app.settings.SettingsPrefs;

/**
 * Call screening service that lets every call through. For incoming calls, when the "incall"
 * preference is on, it builds a full-screen overlay view and can start vibration and a torch
 * blinker.
 */
public class Call_Service2 extends CallScreeningService {

    public String callerNumber;
    public String photoUri;
    public String greenIconPath;
    public String redIconPath;
    public ImageView declineIV;
    public ImageView acceptIV;
    public TextView numberTV;
    public TextView nameTV;
    /**
     * Opened on the "brileto" file, the same file and "incall" key that IncomingBroadcastReceiver
     * checks.
     */
    public SharedPreferences prefs;
    public RelativeLayout incomingLay;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;

    /**
     * Set only inside the overlay branch of onScreenCall, so onDestroy treats a non-null handler
     * as proof that a session started.
     */
    public Handler handler ;
    public Runnable flashRunnable;
    public Vibrator vibrator;
    /**
     * Timings in milliseconds, alternating wait and vibrate: wait 0, vibrate 200, wait 1000,
     * vibrate 400, wait 1000, a 2600 ms cycle that repeat index 0 loops until the vibrator is
     * cancelled.
     */
    public long vibratePattern[] = {0, 200, 1000, 400, 1000};

    /**
     * The inflated caller screen; onDestroy removes it from windowManager only while it is
     * attached.
     */
    public View preview_layout;

    public Context context;
    /**
     * Source of the vibrate and flash switches, read through its sharedPrefs rather than through
     * prefs.
     */
    public SettingsPrefs settingsPref;



    public ImageView themeIV;
    /** The brightness level and mode found before the overlay set its own; -1 until read. */
    public int savedBrightness = -1, savedBrightnessMode = -1;

    /**
     * The response is sent before any overlay work, so the call decision is already made whatever
     * happens in the layout, preference or settings steps below.
     */
    @Override
    public void onScreenCall(Call.Details details) {
        // allow the call
        CallScreeningService.CallResponse.Builder responseBuilder = new CallScreeningService.CallResponse.Builder();
        respondToCall(details, responseBuilder.build());
        // Outgoing calls get the response only, with no overlay, vibration or flash.
        if (details.getCallDirection() == Call.Details.DIRECTION_INCOMING) {
            prefs = getSharedPreferences("brileto", Context.MODE_PRIVATE);
            // The default is true, so the overlay runs until the user turns it off; the receiver
            // reads the same key with the same default.
            if (prefs.getBoolean("incall", true)) {
                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                // The flags wake the screen, let the window show over the lock screen and extend
                // past screen decor, and keep the screen on while it is attached, while
                // TRANSLUCENT allows see-through areas in the layout.
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, // API 26+ uses TYPE_APPLICATION_OVERLAY
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        PixelFormat.TRANSLUCENT);
                // This raises brightness for this window only; the system setting change below is
                // separate and is the one onDestroy reverts.
                params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;

                // Writing system settings needs the WRITE_SETTINGS grant. Without it putInt
                // throws, and the rest of this block is skipped. Manual mode is set first so the
                // fixed level of 255, the top of the 0 to 255 scale, is not overridden by adaptive
                // brightness.
                // onDestroy puts the saved mode and level back.
                try {
                    // The mode is read with a manual default, so a device without the key still
                    // saves a non-negative value and onDestroy writes manual back.
                    savedBrightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    ContentResolver contentResolver = getApplicationContext().getContentResolver();
                    // This read has no default, so a missing key throws and savedBrightness stays
                    // -1, which tells onDestroy to leave the level alone.
                    savedBrightness = Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
                    Settings.System.putInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
                } catch (Exception e) {
                    // The failure is dropped, and the saved fields keep whatever was read before
                    // the throw.
                    e.toString();
                }


                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    preview_layout = inflater.inflate(R.layout.activity_preview, null);
                }
                // context, settingsPref and handler are rebuilt for each screened call and replace
                // any from an earlier one.
                this.context = this;
                settingsPref = new SettingsPrefs(this);
                handler = new Handler();
                boolean vibrate = Boolean.valueOf(settingsPref.sharedPrefs.getBoolean("vibrate", false)).booleanValue();
                boolean flash = Boolean.valueOf(settingsPref.sharedPrefs.getBoolean("flash", false)).booleanValue();
                vibrator = (Vibrator)context.getSystemService( Context.VIBRATOR_SERVICE );

                handler = new Handler();

                // API 26 and up use VibrationEffect, while older versions use the array overload
                // with the same timings and repeat index.
                if (Boolean.valueOf(settingsPref.sharedPrefs.getBoolean("vibrate", false)).booleanValue()) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        this.vibrator.vibrate(VibrationEffect.createWaveform(this.vibratePattern, 0));
                    } else {
                        this.vibrator.vibrate(this.vibratePattern, 0);
                    }
                }
                // The blinker is always created, but it is only posted when the flash preference is
                // on.
                flashRunnable =  new ScreeningFlashBlinker(this);

                if (Boolean.valueOf(settingsPref.sharedPrefs.getBoolean("flash", false)).booleanValue()) {
                    // With a zero delay, the blinker runs on a later pass of this thread's looper,
                    // not inline.
                    handler.postDelayed(flashRunnable, 0);
                }

                // The views are found in the inflated layout, not in a window, so they can be set
                // up before the layout is attached.
                incomingLay = preview_layout.findViewById(R.id.incomingLay);
                photoIV = preview_layout.findViewById(R.id.photoIV);
                declineIV = preview_layout.findViewById(R.id.decline);
                acceptIV = preview_layout.findViewById(R.id.accept);
                numberTV = preview_layout.findViewById(R.id.numberTV);
                nameTV = preview_layout.findViewById(R.id.nameTV);
                themeIV = preview_layout.findViewById(R.id.themeBG);

                // A black shadow of radius 5, offset 5 px right and 5 px down, is drawn behind the
                // number and name text.
                numberTV.setShadowLayer(5, 5, 5, Color.BLACK);
                nameTV.setShadowLayer(5, 5, 5, Color.BLACK);




                // Only the accept icon gets the bounce_jump animation; decline stays still.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
                acceptIV.startAnimation(anim);


                // A new Handler tied to the current thread's looper runs CallInfoUpdater with this
                // service and the call details one second later.
                new Handler().postDelayed(new CallInfoUpdater(this,details), 1000);





            }
        }
    }

    @Override
    public void onDestroy() {
        // IDLE stops this service, and the ringing it started and the overlay go with it.
        if (handler != null) {
            // Ringing is stopped only when onScreenCall went through the overlay branch, because
            // that is the only place handler is set.
            new CallDismissListener(this).stopRinging();
        }
        // removeView throws for a view that was never added, so the isAttachedToWindow check keeps
        // a layout that was inflated but not shown from failing here.
        if (windowManager != null && preview_layout != null && preview_layout.isAttachedToWindow()) {
            windowManager.removeView(preview_layout);
        }
        try {
            // A value of -1 means it was never read and nothing is written; the level is put back
            // before the mode.
            if (savedBrightness >= 0) {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
            }
            if (savedBrightnessMode >= 0) {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public ImageView photoIV;
    public CameraManager cameraManager;
    /**
     * Records the state set by startTorch and stopTorch, so each of them acts only when the torch
     * is in the other state.
     */
    public boolean torchOn;

    /**
     * Switches off the torch of camera id "0" without reading or clearing torchOn; setTorchMode
     * needs API 23, so below that nothing changes.
     */
    public void turnTorchOff() {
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
     * Creates the CameraManager only when none exists and only on API 21 and up; any exception is
     * printed and leaves the field as it was.
     */
    public void initCamera() {
        try {
            if (cameraManager == null && Build.VERSION.SDK_INT >= 21) {
                cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                //checks whether a camera and a flash are present
                boolean isFlashAvailable = getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                boolean flash_message;
                if (isFlashAvailable) {
                    flash_message = getPackageManager()
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to hang up in steps: first the hidden getITelephony method of TelephonyManager through
     * reflection, then TelecomManager.endCall on API 28 and up when ANSWER_PHONE_CALLS is granted,
     * or, below 28, a reflective lookup of the "phone" service binder. A failure in the first step
     * is printed and does not stop the second.
     */
    public void endCall() {


        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            Class c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(tm);

            // The second reflective lookup uses the runtime class of the returned object, so
            // endCall must be declared on that exact class.
            c = Class.forName(telephonyService.getClass().getName());
            m = c.getDeclaredMethod("endCall");
            m.invoke(telephonyService);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Build.VERSION.SDK_INT >= 28) {
            TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            // The permission check skips the call instead of letting endCall throw
            // SecurityException when the grant is missing.
            if ((telecomManager != null) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED)) {
                telecomManager.endCall();
            }
        } else {
            try {
                Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
                Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
                Method getService =
                        serviceManagerClass.getMethod("getService", String.class);
                Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
                // ServiceManagerNative.asInterface wraps this local binder so that getService can
                // be invoked on the result with the name "phone".
                Binder tmpBinder = new Binder();
                tmpBinder.attachInterface(null, "fake");
                Object serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
                IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
                Class<?> stub = Class.forName("com.android.internal.telephony.ITelephony");
                Class<?> iTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
                // The first member class of ITelephony is used as its stub, and its asInterface
                // turns the phone binder into an object on which endCall is invoked.
                Class<?>[] classes = stub.getClasses();
                Class<?> iTelephonyStubClass = classes[0];
                Method asInterface = iTelephonyStubClass.getMethod("asInterface", IBinder.class);
                Object iTelephonyObject = asInterface.invoke(null, retbinder);
                Method endCall = iTelephonyClass.getMethod("endCall");
                endCall.invoke(iTelephonyObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches camera "0" off only when torchOn is true, then clears the flag even if setTorchMode
     * threw CameraAccessException or the API is below 23; any other exception skips the flag
     * change.
     */
    public void stopTorch() {
        try {
            if (torchOn) {
                if (cameraManager == null) {
        initCamera();
    }
                try { if (Build.VERSION.SDK_INT >= 23) {
                    cameraManager.setTorchMode("0", false);
                }

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                torchOn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of stopTorch: torchOn becomes true even below API 23, where nothing was switched, so
     * a later stopTorch still makes its off call.
     */
    public void startTorch() {
        try {
            if (!torchOn) {
                if (cameraManager == null) {
        initCamera();
    }
                try { if (Build.VERSION.SDK_INT >= 23) {
                    cameraManager.setTorchMode("0", true);
                }

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                torchOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Finds the active media sessions visible to the NLService listener component and sends a
     * headset-hook press and release to the first session owned by the telecom package.
     * getActiveSessions throws SecurityException unless that component has notification-listener
     * access; the exception is dropped and no key is sent.
     */
    public class HeadsetHookRunnable implements Runnable {

        public final Call_Service2 service;

        public HeadsetHookRunnable (Call_Service2 service) {
            this.service = service;
        }

        @Override
        public void run() {
            try {
                MediaSessionManager m = (MediaSessionManager) service.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);

                ComponentName componentName = new ComponentName(service.getApplicationContext(), NLService.class);
                java.util.List<MediaController> mediaControllers = m.getActiveSessions(componentName);

                // press and release the headset hook on the first telecom session
                for (MediaController mediaController : mediaControllers) {
                    if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        break;
                    }
                }

            } catch (SecurityException localSecurityException) { }

        }
    }

    /**
     * Same lookup as HeadsetHookRunnable, but it sends only the key release and queries sessions
     * with ServiceDemo as the listener component.
     */
    public class HeadsetHookUpRunnable implements Runnable {

        public final Call_Service2 service;

        public HeadsetHookUpRunnable (Call_Service2 service) {
            this.service = service;
        }

        @Override
        public void run() {
            try {
                MediaSessionManager m = (MediaSessionManager) service.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);

                ComponentName componentName = new ComponentName(service.getApplicationContext(), ServiceDemo.class);
                java.util.List<MediaController> mediaControllers = m.getActiveSessions(componentName);

                // release the headset hook on the first telecom session
                for (MediaController mediaController : mediaControllers) {
                    if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        break;
                    }
                }

            } catch (SecurityException localSecurityException) { }

        }
    }

    /**
     * Maps progress f to 1 - cos(frequency*f)*e^(-f/decay). With decay 1 and frequency 10 it gives
     * 0 at f=0, and at f=1, cos(10)≈-0.839 times e^-1≈0.368 gives about 1.309, so the curve
     * overshoots 1 and swings around it with shrinking swings.
     */
    public class DampedCosineInterpolator implements Interpolator
    {

        public double decay = 1.0;
        public double frequency = 10.0;

        /**
         * The first argument replaces decay and the second replaces frequency, so the field
         * defaults apply only to code that reads the fields before this runs.
         */
        public DampedCosineInterpolator(double d, double d1) {
            decay = d;
            frequency = d1;
        }

        @Override
        public float getInterpolation(float f) {
            // The constant is e, so Math.pow gives the exponential decay term.
            return (float)((Math.cos(frequency * (double)f) * Math.pow(2.718281828459045D, -(double)f / decay) * -1D) + 1.0D);
        }
    }
}
