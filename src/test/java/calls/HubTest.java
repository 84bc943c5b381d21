/*
 * Drives the hub screen, BrileToActivity, under Robolectric: the chain of access requests it
 * starts on creation, its call-screen switch, settings dialog and navigation buttons, the ringtone
 * picker, the background icon, the auto-start dialog and the route to app settings after a denial.
 * The tests share state through the "brileto" SharedPreferences file and through system Settings,
 * both of which the hub reads. Helpers keep each test short. shown reads which resource an icon
 * displays, next pops a start-for-result and checks its request code, colourNear compares the
 * background icon with an asset, and hubAtRuntimePermissions grants the system accesses so the
 * chain reaches the runtime step.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BackgroundActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.SelectButtonActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * Reads the resource id the drawable was inflated from, so it only tells icons apart when the
     * hub set them from R.drawable ids.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the oldest pending start-for-result and fails the test unless it used the given request
     * code. It returns the intent so a test can later hand it to receiveResult. With nothing
     * pending, started is null and the field access throws.
     */
    private static Intent next(ShadowActivity activity, int requestCode) {
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void permissionChainWalksRoleNotificationOverlayWriteSettingsThenRuntime() {
        BrileToActivity hub = Robolectric.buildActivity(BrileToActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(hub);
        // Cancelling the first request (code 100) does not stop the chain. The hub still moves on
        // to notification-listener settings, asked with code 200.
        shadow.receiveResult(next(shadow, 100), Activity.RESULT_CANCELED, null);
        Intent notificationAccess = next(shadow, 200);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", notificationAccess.getAction());

        // Listing the app's listener component in the secure setting is enough for the hub to
        // treat notification access as given, so the next result moves on to the overlay request
        // (code 300).
        Settings.Secure.putString(hub.getContentResolver(), "enabled_notification_listeners",
                hub.getPackageName() + "/.brileto.Service.NLService");
        shadow.receiveResult(notificationAccess, Activity.RESULT_CANCELED, null);
        Intent overlay = next(shadow, 300);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // This phone has not granted write-settings access (the host grants it unless told).
        shadowOf(hub.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), hub.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Drops anything already queued, so the next start the test reads is the one caused by the
        // coming result and dialog click.
        shadow.clearNextStartedActivities();
        // With overlay allowed but write-settings refused, this result brings up an AlertDialog
        // rather than a direct start. Its positive button, clicked next, leads to write-settings
        // with code 400.
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work that the click posted to the main looper before the queue of starts is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent writeSettings = next(shadow, 400);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        shadow.clearNextStartedActivities();
        shadow.receiveResult(writeSettings, Activity.RESULT_CANCELED, null);
        // The runtime permissions are asked through Dexter's screen.
        assertEquals(DexterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchSettingsAndIcons() {
        BrileToActivity hub = Robolectric.buildActivity(BrileToActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(hub);
        // Throws away the code-100 request the hub makes during setup, so later reads see only the
        // starts caused by button clicks.
        shadow.getNextStartedActivityForResult();
        // Mode 0 is private mode. This is the same file the hub writes, so the asserts read what
        // the clicks stored.
        SharedPreferences prefs = hub.getSharedPreferences("brileto", 0);

        // The call screen is on until switched off; the first tap turns it off.
        ImageView onOff = hub.findViewById(R.id.ivCallOnOff);
        assertEquals(R.drawable.hm_ic_on, shown(onOff));
        onOff.performClick();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assert instead of passing by chance.
        assertFalse(prefs.getBoolean("incall", true));
        assertEquals(R.drawable.hm_ic_off, shown(onOff));
        onOff.performClick();
        assertTrue(prefs.getBoolean("incall", false));
        assertEquals(R.drawable.hm_ic_on, shown(onOff));

        // Both settings start on, and one tap on each row turns it off, which changes the stored
        // flag and the row's icon.
        hub.findViewById(R.id.ivSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView vibrate = dialog.findViewById(R.id.img_Vibrate);
        ImageView flash = dialog.findViewById(R.id.img_Flash);
        assertEquals(R.drawable.hm_ic_on, shown(vibrate));
        dialog.findViewById(R.id.lout_Vibrate).performClick();
        dialog.findViewById(R.id.lout_Flash).performClick();
        assertFalse(prefs.getBoolean("vibrate", true));
        assertFalse(prefs.getBoolean("flash", true));
        assertEquals(R.drawable.hm_ic_off, shown(vibrate));
        assertEquals(R.drawable.hm_ic_off, shown(flash));
        // The close icon dismisses the dialog without any further main-looper idling.
        dialog.findViewById(R.id.ivDlClose).performClick();
        assertFalse(dialog.isShowing());

        // Preview and button selection are plain starts, read with getNextStartedActivity. The
        // background screen is started for a result with code 11, so it goes through next.
        hub.findViewById(R.id.ivPreview).performClick();
        assertEquals(PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ivSelectCallButton).performClick();
        assertEquals(SelectButtonActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ivBackgraound).performClick();
        assertEquals(BackgroundActivity.class.getName(), next(shadow, 11).getComponent().getClassName());

        // API 30+: the system ringtone picker, and the picked tone becomes the ringtone.
        hub.findViewById(R.id.ivRingtone).performClick();
        // The picker is started with request code 999.
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, next(shadow, 999).getAction());
        Uri picked = Uri.parse("content://media/internal/audio/media/12");
        // A new intent with only the picker action is enough for Robolectric to route the OK
        // result to the pending picker request. The picked URI travels in the standard extra.
        shadow.receiveResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER), Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        // The result is checked through the system ringtone setting, not through the hub's own
        // state.
        assertEquals(picked, RingtoneManager.getActualDefaultRingtoneUri(hub, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void backgroundIconShowsTheChosenThemeSettingsStayAndBackCloses() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brileto", 0);
        // commit writes synchronously, so the values exist before the hub's onCreate reads them.
        prefs.edit().putString("bgTheme", "theme/bg3.jpg").putBoolean("vibrate", false).putBoolean("flash", false).commit();
        BrileToActivity hub = Robolectric.buildActivity(BrileToActivity.class).setup().get();
        // Vibrate and flash switched off earlier stay off when the hub is created again.
        assertFalse(prefs.getBoolean("vibrate", true));
        assertFalse(prefs.getBoolean("flash", true));
        // The icon's image arrives after creation, so the colour check is repeated through
        // ThemesTest.waitFor rather than asserted once.
        ThemesTest.waitFor(() -> colourNear(hub, "theme/bg3.jpg"));

        // A background picked in BackgroundActivity shows on return.
        shadowOf(hub).getNextStartedActivityForResult();
        hub.backgroundIcon.performClick();
        Intent picker = next(shadowOf(hub), 11);
        // Before any result arrives the icon does not look like bg1, so the later match proves
        // that the return reloaded the picture.
        assertFalse(colourNear(hub, "theme/bg1.jpg"));
        // The new choice goes only into preferences, and the OK result carries an empty intent.
        // The hub must therefore read bgTheme again on return, not take it from result extras.
        prefs.edit().putString("bgTheme", "theme/bg1.jpg").commit();
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent());
        ThemesTest.waitFor(() -> colourNear(hub, "theme/bg1.jpg"));

        // With no dialog open, back finishes the hub.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    /**
     * Fails softly (returns false) until the icon holds a bitmap, so waitFor can keep polling. The
     * expected colour is the asset's centre pixel. It is compared with ThemesTest.colour by
     * summing the absolute red, green and blue differences, and the sum must stay under 15. For
     * example, expected (100,100,100) against actual (105,103,104) gives 5+3+4=12, which is a
     * match.
     */
    private static boolean colourNear(BrileToActivity hub, String asset) {
        if (!(hub.backgroundIcon.getDrawable() instanceof BitmapDrawable)) return false;
        try (java.io.InputStream in = hub.getAssets().open(asset)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int expected = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), actual = ThemesTest.colour(hub.backgroundIcon);
            return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                    + Math.abs(Color.blue(expected) - Color.blue(actual)) < 15;
        } catch (java.io.IOException e) {
            // A missing or unreadable asset fails the test outright rather than reading as "not
            // yet shown".
            throw new AssertionError(e);
        }
    }

    /**
     * Granted ahead of time in the auto-start test, where the dialog then shows up right after the
     * system accesses.
     */
    private static final String[] RUNTIME = {Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /** The hub with the system accesses given, so the chain goes straight to the runtime permissions. */
    private static BrileToActivity hubAtRuntimePermissions() {
        // Overlay and notification access are set before the hub is created, and write-settings
        // stays granted by the host. Only the first request (code 100) is then left to answer.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/.brileto.Service.NLService");
        BrileToActivity hub = Robolectric.buildActivity(BrileToActivity.class).setup().get();
        // Answering code 100 with OK moves the chain on to the next step.
        shadowOf(hub).receiveResult(next(shadowOf(hub), 100), Activity.RESULT_OK, null);
        return hub;
    }

    @Test
    public void autoStartDialogOnXiaomiRemembersSkipAndOpensTheAutostartList() {
        // The manufacturer string is what makes the hub offer the vendor auto-start screen.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RUNTIME);
        BrileToActivity hub = hubAtRuntimePermissions();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        // With the skip box ticked, allow stores "checked" under skipMessage and opens the
        // vendor's auto-start list.
        dialog.findViewById(R.id.tvallow).performClick();
        assertEquals("checked", hub.getSharedPreferences("brileto", 0).getString("skipMessage", null));
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permanentlyDeniedPermissionsLeadToAppSettings() {
        BrileToActivity hub = hubAtRuntimePermissions();
        // Nothing is granted here, so the next start is Dexter's screen. Building that activity
        // from the same intent makes its permission request reach the shadow.
        Intent ask = shadowOf(hub).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // One PERMISSION_DENIED entry for each requested permission, since the result arrays must
        // line up by index.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Lets Dexter's callbacks reach the hub, which answers a full denial with an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clears earlier starts, so the one read after the click is the settings screen.
        shadowOf(hub).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details screen is aimed at this app through a "package:" data URI.
        assertEquals("package:" + hub.getPackageName(), settings.getDataString());
    }
}
