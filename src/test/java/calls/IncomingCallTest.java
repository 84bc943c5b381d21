package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.callscreen.CallImageCache;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /** The phone's contacts as the platform's contacts provider answers them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Map<String, Object> alice = new HashMap<>();
            alice.put("_id", "7");
            alice.put("contact_id", "7");
            alice.put("display_name", "Alice");
            alice.put("data1", "+911234567890");
            String[] columns = projection != null ? projection : new String[]{"_id", "display_name", "photo_uri"};
            MatrixCursor cursor = new MatrixCursor(columns);
            String path = uri.getPath();
            boolean match = path.startsWith("/phone_lookup/") && path.trim().endsWith("1234567890")
                    || path.equals("/data/phones");
            if (match) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = alice.get(columns[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        // The phone's back camera with its torch.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+911234567890"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ringingStartsTheCallScreenAndIdleStopsIt() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals("Alice", CallImageCache.currentUri);
        assertEquals("1234567890", CallImageCache.currentPath);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Call_Service2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchedOffNothingStarts() {
        app.getSharedPreferences("brileto", 0).edit().putBoolean("incall", false).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void screeningServiceShowsTheCallerAndDeclines() {
        app.getSharedPreferences("brileto", 0).edit()
                .putString("CallGreen", "file:///android_asset/call/c1/0.png")
                .putString("bgThemePath", "file:///android_asset/theme/bg3.jpg").commit();
        ServiceController<Call_Service2> controller = Robolectric.buildService(Call_Service2.class).create();
        Call_Service2 service = controller.get();
        Call.Details details = CallDetailsBuilder.newBuilder()
                .setHandle(Uri.parse("tel:+911234567890"))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build();
        service.onScreenCall(details);
        idle(1100);

        assertEquals("1234567890", service.numberTV.getText().toString());
        assertEquals("Alice", service.nameTV.getText().toString());
        assertTrue(service.preview_layout.isAttachedToWindow());

        service.declineIV.performClick();
        idle(600);
        assertEquals(View.GONE, service.incomingLay.getVisibility());
    }

    @Test
    public void overlayServiceShowsTheCallerAnswersAndEndsOnIdle() {
        app.getSharedPreferences("brileto", 0).edit().putBoolean("vibrate", true).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        ServiceController<Call_Service1> controller = Robolectric.buildService(Call_Service1.class).create();
        Call_Service1 service = controller.get();

        assertEquals("1234567890", ((TextView) service.callView.findViewById(
                com.gallanix.brileto.contacts.numberlocation.R.id.numberTV)).getText().toString());
        assertEquals("Alice", service.nameView.getText().toString());
        assertTrue(service.callView.isAttachedToWindow());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        shadowOf(app).clearStartedServices();
        service.acceptButton.performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The call ends elsewhere: IDLE runs the decline path, which stops the service.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(600);
        assertEquals(Call_Service1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(service.callView.isAttachedToWindow());
    }
}
