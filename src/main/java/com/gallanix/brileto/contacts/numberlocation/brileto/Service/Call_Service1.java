/*
 * Draws a full-screen incoming-call screen over other apps and over the lock screen, and answers
 * or rejects the call from its two buttons. All setup happens in onCreate: unless the "incall"
 * preference is false, it starts vibration and the flash runnable, inflates the layout, and fills
 * it from the static CallImageCache fields and the saved theme and button images. It also
 * registers a call-state listener and raises screen brightness. Accept and decline stop the
 * vibration and the torch and then stop the service, and a return to idle triggers decline.
 * onDestroy removes the overlay, unregisters the listener and restores brightness.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Service;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.callads.CallAdHelper;
import app.callscreen.CallImageCache;
import app.callscreen.OverlayFlashBlinker;
import app.settings.SettingsPrefs;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.lang.reflect.Method;
import java.util.List;

import com.bumptech.glide.Glide;

public class Call_Service1 extends Service {
    public CallAdHelper adHelper;
    public SettingsPrefs prefs;
    public Context appContext;
    public ImageView acceptButton;
    public CameraManager cameraManager;
    public ImageView declineButton;
    public ImageView photoView;
    public TextView nameView, numberView;
    /**
     * Runs flashRunnable; the button handlers and the failure path call removeCallbacks on this
     * same handler.
     */
    public Handler handler;
    /**
     * Default asset URI for the accept icon, used when the "CallGreen" preference is unset.
     */
    public String greenIconPath;
    /**
     * Default asset URI for the decline icon, used when the "CallRed" preference is unset.
     */
    public String redIconPath;
    /**
     * Kept so that onDestroy can unregister it; it stays null when setup never reached the
     * listener.
     */
    public CallStateListener callStateListener;
    /** The brightness level and mode found before the overlay set its own; -1 until read. */
    public int savedBrightness = -1, savedBrightnessMode = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // START_STICKY asks the system to recreate the service after it is killed, and recreation
        // runs onCreate again, overlay included.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        prefs = new SettingsPrefs(this);

        // The preference defaults to true. When it is false, setup stops here: no overlay, no
        // vibration, and handler and vibrator stay null. onDestroy copes with this because it
        // checks callView and callStateListener before using them.
        if (!prefs.sharedPrefs.getBoolean("incall", true)) {
            return;
        }

        adHelper = new CallAdHelper(this);

        handler = new Handler();

        boolean isVibrate = prefs.sharedPrefs.getBoolean("vibrate", false);
        boolean isFlash = prefs.sharedPrefs.getBoolean("flash", false);
        Boolean.valueOf(isVibrate);
        Boolean.valueOf(isFlash);

        // The same vibrator is cancelled by both buttons and by the failure path at the end of
        // onCreate.
        vibrator = (Vibrator) appContext.getSystemService(VIBRATOR_SERVICE);
        handler = new Handler();

        if (Boolean.valueOf(prefs.sharedPrefs.getBoolean("vibrate", false))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The pattern alternates off and on times in milliseconds (wait 0, buzz 200, pause
                // 1000, buzz 400, pause 1000). Repeat index 0 loops it from the start until
                // vibrator.cancel is called.
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0));
            } else {
                vibrator.vibrate(vibratePattern, 0);
            }
        }

        flashRunnable = new OverlayFlashBlinker(this);
        if (Boolean.valueOf(prefs.sharedPrefs.getBoolean("flash", false))) {
            // It is posted with no delay. Later, removeCallbacks on handler drops any run of it
            // that is still pending.
            handler.postDelayed(flashRunnable, 0);
        }

        try {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, because the view is attached to the window manager rather
            // than to an activity.
            callView = layoutInflater.inflate(R.layout.activity_preview, null);
            photoView = (ImageView) callView.findViewById(R.id.photoIV);

            declineButton = (ImageView) callView.findViewById(R.id.decline);
            acceptButton = (ImageView) callView.findViewById(R.id.accept);
            numberView = (TextView) callView.findViewById(R.id.numberTV);
            nameView = (TextView) callView.findViewById(R.id.nameTV);
            themeBackground = (ImageView) callView.findViewById(R.id.themeBG);

            numberView.setShadowLayer(5, 5, 5, Color.BLACK);
            nameView.setShadowLayer(5, 5, 5, Color.BLACK);

            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            int layoutFlag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
            }

            try {
                // The listener is created and registered inside its own try, so a failure here
                // still lets the overlay show.
                CallStateListener stateListener = new CallStateListener(this);
                callStateListener = stateListener;
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    telephonyManager.listen(stateListener,
                            PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
            }

            // Only the last 10 digits of the caller number are shown
            if (CallImageCache.callerNumber.length() > 10) {
                // Shortens the shared static field in place; for example, "+123456789012" (13
                // characters) becomes "3456789012".
                String str = CallImageCache.callerNumber;
                CallImageCache.callerNumber = str.substring(str.length() - 10);
            }

            // Full-screen overlay that is also shown over the lock screen
            WindowManager.LayoutParams callParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    layoutFlag,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);

            // This makes the window request full brightness while it is shown, apart from the
            // system setting written below.
            callParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            // addView throws without the draw-over-other-apps grant, which sends control to the
            // outer catch.
            windowManager.addView(callView, callParams);
            try {
                // Brightness is switched to manual mode first, so the value written below takes
                // effect. Writing system settings needs the write-settings grant. Without it, the
                // exception is swallowed and the overlay still shows.
                // onDestroy puts the saved mode and level back.
                savedBrightnessMode = android.provider.Settings.System.getInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                android.provider.Settings.System.putInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                ContentResolver cResolver = getApplicationContext().getContentResolver();
                // getInt with no default throws when the setting is missing. savedBrightness then
                // stays -1, so onDestroy restores only the mode.
                int brightness = android.provider.Settings.System.getInt(cResolver,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                savedBrightness = brightness;
                // 255 is the top of the 0 to 255 range of this setting.
                android.provider.Settings.System.putInt(cResolver,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
            } catch (Exception e2) {
                e2.toString();
            }
            numberView.setText(CallImageCache.callerNumber);
            nameView.setText(CallImageCache.callerName);

            try {
                // The default contact image is set first. If cachedBitmap is null, toCircleBitmap
                // throws, the exception is swallowed, and the default image stays.
                photoView.setImageResource(R.drawable.contdefault);
                photoView.setImageBitmap(toCircleBitmap(CallImageCache.cachedBitmap));
            } catch (Exception e) {
                e.toString();
            }

            Boolean isDefault = Boolean.valueOf(prefs.sharedPrefs.getBoolean("defaultCheck", false));

            String thumbPath = prefs.sharedPrefs.getString("bgThemePath", "file:///android_asset/theme/bg2.jpg");
            if (thumbPath != null) {
                if (isDefault) {
                    try {
                        themeBackground.setImageBitmap(BitmapFactory.decodeFile(thumbPath));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else {
                    Glide.with(this)
                            .load(thumbPath)
                            .into(themeBackground);
                }
            }

            // The default icons come from the asset folder "c0": 0.png for accept and 1.png for
            // decline.
            String str2 = "c0";
            greenIconPath = "file:///android_asset/call/" + str2 + "/" + "0.png";
            redIconPath = "file:///android_asset/call/" + str2 + "/" + "1.png";

            String greenThumb = prefs.sharedPrefs.getString("CallGreen",
                    greenIconPath);
            String redThumb = prefs.sharedPrefs.getString("CallRed",
                    redIconPath);

            // Uri.parse lets Glide load asset URIs as well as the other saved icon strings.
            Glide.with(appContext)
                    .load(Uri.parse(greenThumb))
                    .into(acceptButton);

            Glide.with(appContext)
                    .load(Uri.parse(redThumb))
                    .into(declineButton);

            acceptButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // From O on, a headset-hook down and up go to the telecom media session on a
                    // background thread. From Lollipop to N only the up event is sent. Older
                    // releases send both as ordered broadcasts limited to receivers that hold
                    // CALL_PRIVILEGED. In every branch the service is stopped right away, while
                    // the thread keeps its own reference to the service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        new Thread(new TelecomKeyTask(Call_Service1.this)).start();
                        stopService(new Intent(getApplicationContext(), Call_Service1.class));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new Thread(new TelecomKeyUpTask(Call_Service1.this)).start();
                        stopService(new Intent(getApplicationContext(), Call_Service1.class));
                    } else {
                        Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");
                        Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
                        stopService(new Intent(getApplicationContext(), Call_Service1.class));
                    }

                    try {
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Switches the torch off without checking or resetting torchOn.
                    forceTorchOff();
                    handler.removeCallbacks(flashRunnable);
                }
            });

            declineButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The hang-up runs 500 ms later on a new Handler, while vibration and flash
                    // stop right away below. stopService sits in the same try, after endCall.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                endCall(Call_Service1.this);
                                stopService(new Intent(getApplicationContext(), Call_Service1.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);

                    try {
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    forceTorchOff();
                    handler.removeCallbacks(flashRunnable);
                }
            });
        } catch (Exception e) {
            // Without the overlay (no overlay permission, a failed setup) the cause is logged,
            // the ringing feedback stops and the service ends.
            e.printStackTrace();
            if (vibrator != null) {
                vibrator.cancel();
            }
            handler.removeCallbacks(flashRunnable);
            stopSelf();
        }
    }

    public long[] vibratePattern = {
            0, 200, 1000, 400, 1000
    };

    public Runnable flashRunnable;

    public Vibrator vibrator;
    public ImageView themeBackground;
    public View callView;

    public class CallStateListener extends PhoneStateListener {
        /**
         * The service argument is not stored; as an inner class, the listener reaches the outer
         * fields directly.
         */
        public CallStateListener(Call_Service1 service) {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Idle means no call is active, for example after the caller hangs up.
                    // Clicking decline then ends whatever call is left and stops the service,
                    // which removes the overlay. Other states are ignored.
                    declineButton.performClick();
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // callView is null when "incall" was off or inflation failed. Removing the view when it is
        // null is skipped, and so is a view that was never added.
        if (callView != null && callView.getParent() != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(callView);
        }
        // This service's call-state listener ends with it.
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
        // The brightness mode and level the overlay overwrote are put back.
        try {
            // A value of -1 means the level or the mode was never read, so nothing is written for
            // it. The level is written before the mode.
            if (savedBrightness >= 0) {
                android.provider.Settings.System.putInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
            }
            if (savedBrightnessMode >= 0) {
                android.provider.Settings.System.putInt(getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hangs up through the hidden ITelephony interface, then through TelecomManager
    // or, on older releases, through the ServiceManager binder
    public static void endCall(Call_Service1 service) {
        // The first attempt calls TelephonyManager's private getITelephony by reflection and then
        // endCall on the result. Its failure is only printed, and the release-specific route below
        // always runs as well.
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) service.getSystemService(TELEPHONY_SERVICE));
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method method = telephonyClass.getDeclaredMethod("getITelephony");
            method.setAccessible(true);
            Object telephonyService = method.invoke(telephonyManager);
            telephonyClass = Class.forName(telephonyService.getClass().getName());
            method = telephonyClass.getDeclaredMethod("endCall");
            method.invoke(telephonyService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // From P on, TelecomManager.endCall is used, and only when ANSWER_PHONE_CALLS is granted;
        // without the grant this route does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager =
                    (TelecomManager) service.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(service, Manifest.permission.ANSWER_PHONE_CALLS)
                        == PackageManager.PERMISSION_GRANTED) {
                    telecomManager.endCall();
                }
            }
        } else {
            try {
                // Takes the first nested class of ITelephony as its stub and obtains a
                // ServiceManager object by passing a throwaway local Binder to
                // ServiceManagerNative.asInterface. It then fetches the telephony binder, wraps it
                // with the stub's asInterface and invokes endCall.
                Class iTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
                Class stubClass = iTelephonyClass.getClasses()[0];
                Class serviceManagerClass = Class.forName("android.os.ServiceManager");
                Class serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
                Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
                Method asInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
                Binder tmpBinder = new Binder();
                tmpBinder.attachInterface(null, "fake");
                Object serviceManager = asInterfaceMethod.invoke(null, new Object[]{tmpBinder});
                IBinder b = (IBinder) getServiceMethod.invoke(serviceManager, new Object[]{Context.TELEPHONY_SERVICE});
                Method stubAsInterfaceMethod = stubClass.getMethod("asInterface", IBinder.class);
                Object obj = stubAsInterfaceMethod.invoke(null, new Object[]{b});
                Method endCallMethod = iTelephonyClass.getMethod("endCall");
                endCallMethod.invoke(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates cameraManager once, and only on Lollipop or later, so it stays null on older
     * releases; any exception is printed.
     */
    public void initCameraManager() {
        try {
            if (cameraManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraManager =
                        (CameraManager) getSystemService(CAMERA_SERVICE);

                boolean flashAvail = getPackageManager().
                        hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                boolean frontFlashAvail = flashAvail && getPackageManager().
                        hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setTorchMode exists only from M on, so below M this does nothing. An unknown camera id
     * raises IllegalArgumentException, which is caught here.
     */
    public void forceTorchOff() {
        try {
            if (cameraManager == null) {
                initCameraManager();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraManager.setTorchMode("0", false);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Answers the ringing call by sending a headset key press to the telecom media session
    public class TelecomKeyTask implements Runnable {
        public final Call_Service1 service;

        public TelecomKeyTask(Call_Service1 service) {
            this.service = service;
        }

        public void run() {
            try {
                MediaSessionManager mediaSessionManager =
                        (MediaSessionManager) service.getApplicationContext()
                                .getSystemService(Context.MEDIA_SESSION_SERVICE);
                // getActiveSessions requires the named component to be an enabled notification
                // listener. Otherwise it throws SecurityException, which is swallowed, and the
                // call is not answered.
                List<MediaController> controllers = mediaSessionManager
                        .getActiveSessions(new ComponentName(
                                service.getApplicationContext(),
                                NLService.class));

                // Only the first session owned by the telecom package receives the key events, and
                // return ends the search there.
                for (MediaController controller : controllers) {
                    if ("com.android.server.telecom".equals(
                            controller.getPackageName())) {

                        controller.dispatchMediaButtonEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        controller.dispatchMediaButtonEvent(new KeyEvent(
                                KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Does the same search as TelecomKeyTask, but names ServiceDemo as the listener component and
     * sends only a key-up event.
     */
    public class TelecomKeyUpTask implements Runnable {
        public final Call_Service1 service;

        public TelecomKeyUpTask(Call_Service1 service) {
            this.service = service;
        }

        public void run() {
            try {
                MediaSessionManager mediaSessionManager = (MediaSessionManager)
                        service.getApplicationContext()
                                .getSystemService(Context.MEDIA_SESSION_SERVICE);
                List<MediaController> controllers = mediaSessionManager
                        .getActiveSessions(new ComponentName(
                                service.getApplicationContext(), ServiceDemo.class));

                for (MediaController controller : controllers) {
                    if ("com.android.server.telecom".equals(
                            controller.getPackageName())) {
                        controller.dispatchMediaButtonEvent(new KeyEvent(
                                KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Fills an opaque circle whose diameter equals the width, centred on the bitmap. SRC_IN then
     * keeps source pixels only where that circle is, so everything outside stays transparent. For
     * example, a 200x300 bitmap gets radius 100 at (100,150), which cuts off bands of 50 pixels at
     * the top and bottom. A null bitmap throws.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap localBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(localBitmap);

        // Under SRC_IN only this colour's alpha matters, because the circle acts purely as a mask.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        int x = bitmap.getWidth();

        canvas.drawCircle(x / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return localBitmap;
    }


    /**
     * torchOn skips repeat calls. The flag is cleared even when setTorchMode threw or was skipped
     * below M.
     */
    public void turnOffTorch() {
        try {
            if (torchOn) {
                if (cameraManager == null) initCameraManager();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
     * Tracks only changes made through turnOnTorch and turnOffTorch, not those made by
     * forceTorchOff.
     */
    public boolean torchOn;

    /**
     * torchOn skips repeat calls. The flag is set even when setTorchMode threw or was skipped
     * below M, so a later turnOffTorch still tries to switch the torch off.
     */
    public void turnOnTorch() {
        try {
            if (!torchOn) {
                if (cameraManager == null) {
                    initCameraManager();
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
}
