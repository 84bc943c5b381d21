/*
 * Follows an incoming call from the phone-state broadcast through to the two call-screen services.
 * The receiver stores the caller in CallImageCache and starts Call_Service2, and below Android Q
 * it also starts Call_Service1. It stops them again on IDLE and starts nothing when "incall" is
 * off. Call_Service2 is also driven directly as the screening service, and Call_Service1 as an
 * overlay service. Both are checked for the caller shown, vibration, torch, brightness forced to
 * 255 manual while ringing and restored afterwards, and window detachment. Phone.setUp gives every
 * test the same contacts, camera and playable media, and the "brileto" preferences switch features
 * per test.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.os.Vibrator;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service1;
import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.callscreen.CallImageCache;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /**
     * The Robolectric application that receives the broadcasts and records started and stopped
     * services.
     */
    private Application app;

    /**
     * Runs before every test. Phone.setUp empties the cursor list, so counts cover only the
     * current test.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.setUp();
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /**
     * Every broadcast carries the same +91 number, which the fake contacts resolve. The 200 ms
     * idle lets the receiver and anything it posts run before the asserts.
     */
    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+911234567890"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Advances the main looper's clock by ms, running everything due within that time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ringingStartsTheCallScreenAndIdleStopsIt() {
        // The provider matches on the number's last ten digits, so the cache holds the second
        // fixture contact's name and the number without its country code.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals("Alice", CallImageCache.callerName);
        assertEquals("1234567890", CallImageCache.callerNumber);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // IDLE stops the same service that RINGING started.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withheldNumberShowsUnknown() {
        // Sent without EXTRA_INCOMING_NUMBER, so the receiver falls back to its placeholder number
        // and name.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle(200);
        assertEquals("unknown", CallImageCache.callerNumber);
        assertEquals("Unknown", CallImageCache.callerName);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Telecom hands the screening service the same call with no handle.
        Call_Service2 service = Robolectric.buildService(Call_Service2.class).create().get();
        // The details carry no handle, the screening-side case of a withheld number. Its label
        // differs from the receiver's.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_INCOMING).build());
        // Waits 1.1 s, the same wait screen() uses, before the views are read.
        idle(1100);
        assertEquals("unknown", service.numberTV.getText().toString());
        assertEquals("Unknown number", service.nameTV.getText().toString());
        assertTrue(service.preview_layout.isAttachedToWindow());
    }

    @Test
    public void belowQIdleStopsBothServicesRingingStarted() {
        // Forcing SDK_INT to P through reflection makes the receiver take its below-Q branch. It
        // starts Call_Service1 and then Call_Service2, and stops them in that order.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchedOffNothingStarts() {
        // With incall false, ringing starts no service at all.
        app.getSharedPreferences("brileto", 0).edit().putBoolean("incall", false).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Telecom hands the ringing call to the screening service. */
    private Call_Service2 screen() {
        // Creating the service alone shows nothing. The call arrives through onScreenCall with a
        // tel: handle and incoming direction, followed by the same 1.1 s wait.
        Call_Service2 service = Robolectric.buildService(Call_Service2.class).create().get();
        service.onScreenCall(CallDetailsBuilder.newBuilder()
                .setHandle(Uri.parse("tel:+911234567890"))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build());
        idle(1100);
        return service;
    }

    @Test
    public void screeningServiceShowsTheCallerAndDeclines() {
        // Asset URLs for the accept image and the background decide what acceptIV and themeIV
        // load.
        app.getSharedPreferences("brileto", 0).edit()
                .putString("CallGreen", "file:///android_asset/call/c1/0.png")
                .putString("bgThemePath", "file:///android_asset/theme/bg3.jpg").commit();
        Call_Service2 service = screen();

        assertEquals("1234567890", service.numberTV.getText().toString());
        assertEquals("Alice", service.nameTV.getText().toString());
        assertTrue(service.preview_layout.isAttachedToWindow());
        // Exactly two provider queries ran for this call, and the service closed both cursors.
        assertEquals(2, Phone.cursors.size());
        for (android.database.Cursor cursor : Phone.cursors) assertTrue(cursor.isClosed());
        ThemesTest.waitFor(() -> service.themeIV.getDrawable() instanceof BitmapDrawable
                && service.acceptIV.getDrawable() instanceof BitmapDrawable);
        // The expected colour is compared with acceptIV only after both images have become
        // bitmaps.
        ThemesTest.assertNear(Color.rgb(27, 94, 32), ThemesTest.colour(service.acceptIV));

        service.declineIV.performClick();
        // Hiding after decline takes up to 600 ms of looper time.
        idle(600);
        assertEquals(View.GONE, service.incomingLay.getVisibility());
    }

    @Test
    public void screeningServiceAnswerStopsTheRinging() {
        // Vibration is on only because the flag is set. Accept hides the layout and stops
        // vibrating without any looper idling.
        app.getSharedPreferences("brileto", 0).edit().putBoolean("vibrate", true).commit();
        Call_Service2 service = screen();
        assertTrue(shadowOf(service.vibrator).isVibrating());
        service.acceptIV.performClick();
        assertEquals(View.GONE, service.incomingLay.getVisibility());
        assertFalse(shadowOf(service.vibrator).isVibrating());
    }

    @Test
    public void missedCallStopsTheRingingOnIdle() {
        app.getSharedPreferences("brileto", 0).edit().putBoolean("vibrate", true).putBoolean("flash", true).commit();
        userBrightness();
        // The broadcast runs first, so the receiver has started and recorded the call before the
        // screening service is driven.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        Call_Service2 service = screen();
        // Ringing raises brightness to 255 and switches it to manual.
        assertBrightness(255, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        assertTrue(service.preview_layout.isAttachedToWindow());
        assertTrue(shadowOf(service.vibrator).isVibrating());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        idle(300); // the next blink lights the torch
        // The platform ends the stopped service. Robolectric's CallScreeningService shadow is no ShadowService: super.onDestroy() throws.
        assertThrows(ClassCastException.class, service::onDestroy);
        // idle(0) runs what is already due, which includes work posted during onDestroy before it
        // threw.
        idle(0);
        assertFalse(shadowOf(service.vibrator).isVibrating());
        // Destruction must stop vibration, remove the pending flash blink, turn the torch off,
        // detach the overlay and put back the user's brightness and mode.
        assertFalse(service.handler.hasCallbacks(service.flashRunnable));
        assertFalse(shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0"));
        assertFalse(service.preview_layout.isAttachedToWindow());
        assertBrightness(80, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /** The user's own brightness: level 80, adaptive. */
    private void userBrightness() {
        // Level 80 with automatic mode differs from the forced 255 manual, so a restore can be
        // seen.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    private void assertBrightness(int level, int mode) {
        // The default of -1 makes a missing setting fail the compare instead of throwing
        // SettingNotFoundException.
        assertEquals(level, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(mode, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void phoneWithoutFlashDeclinesOnBothCallScreens() {
        // No flash unit answers for camera "0": turning the torch off is refused.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).removeCamera("0");
        // Decline still hides the layout even though turning the torch off is refused.
        Call_Service2 screening = screen();
        screening.declineIV.performClick();
        idle(600);
        assertEquals(View.GONE, screening.incomingLay.getVisibility());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(app).clearStartedServices();
        // The overlay service's decline also has to cope with the missing torch. It ends by
        // stopping Call_Service1.
        Robolectric.buildService(Call_Service1.class).create().get().declineButton.performClick();
        idle(600);
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void overlayServiceShowsTheCallerAnswersAndEndsOnIdle() {
        app.getSharedPreferences("brileto", 0).edit().putBoolean("vibrate", true).commit();
        userBrightness();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        ServiceController<Call_Service1> controller = Robolectric.buildService(Call_Service1.class).create();
        Call_Service1 service = controller.get();

        // The number view is found inside callView through the app's R class, because the service
        // has no field for it.
        assertEquals("1234567890", ((TextView) service.callView.findViewById(
                com.gallanix.brileto.contacts.numberlocation.R.id.numberTV)).getText().toString());
        assertEquals("Alice", service.nameView.getText().toString());
        assertTrue(service.callView.isAttachedToWindow());
        assertTrue(service.photoView.getDrawable() instanceof BitmapDrawable);
        // The decline image loads later, so its colour is read only once it is a bitmap.
        ThemesTest.waitFor(() -> service.declineButton.getDrawable() instanceof BitmapDrawable);
        ThemesTest.assertNear(Color.rgb(244, 67, 54), ThemesTest.colour(service.declineButton));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        shadowOf(app).clearStartedServices();
        // Accept stops vibration and stops the service right away, while the phone-state listener
        // stays registered.
        service.acceptButton.performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The call ends elsewhere: IDLE runs the decline path, which stops the service.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(600);
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Brightness stays forced after the decline path, until destroy restores it and detaches
        // the view.
        assertBrightness(255, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        controller.destroy();
        assertFalse(service.callView.isAttachedToWindow());
        assertBrightness(80, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // The next call's IDLE no longer reaches the ended service's listener.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(600);
        // No stop is recorded, which shows that destroy unregistered the listener.
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
