/*
 * Drives the call-background flow end to end under Robolectric. In that flow, choosing an image in
 * BackgroundActivity saves it and opens BackgroundPreviewActivity, whose "Set" dialog opens
 * ContactListActivity to choose contacts. The picked image is then stored per phone number in the
 * "VideoSave" preferences, or for everyone through a flag in "brileto". setUp grants the overlay,
 * notification-listener and runtime permissions the screens check. The helpers chain picker,
 * preview and contact list so each test continues from the previous screen's real intent or
 * result. The tests expect a contact list of two entries, Bob at position 1 with number
 * 5550001111.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BackgroundActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BackgroundPreviewActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.ContactListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {

    @Before
    public void setUp() {
        Phone.setUp();
        // The accesses the call screen needs, granted on the phone.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/.brileto.Service.NLService");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the same files the activities write are read back here.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Picks theme/bg3.jpg in BackgroundActivity and returns the preview it opens. */
    private static BackgroundPreviewActivity pickBackground() {
        BackgroundActivity picker = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcvBackground);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker lists the asset images in this order, so position 3 is theme/bg3.jpg.
        assertEquals(Arrays.asList("theme/bg1.jpg", "theme/bg2.jpg", "theme/bg2.webp", "theme/bg3.jpg"), picker.backgrounds);

        ThemesTest.tapRow(grid, 3);
        assertEquals("file:///android_asset/theme/bg3.jpg", prefs("brileto").getString("bgThemePath", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getLayoutManager().findViewByPosition(3).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(BackgroundPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("file:///android_asset/theme/bg3.jpg", opened.getStringExtra("OffLineUri"));
        return Robolectric.buildActivity(BackgroundPreviewActivity.class, opened).setup().get();
    }

    /** "Set" -> chosen contacts: the contact picker the preview opens, loaded with the phone's contacts. */
    private static ShadowActivity.IntentForResult openContactPicker(BackgroundPreviewActivity preview) {
        preview.ivSetForAll.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.loutAnIndividual).performClick();
        ShadowActivity.IntentForResult started = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * Contacts load asynchronously, so this waits until the list is visible and shows both rows
     * before returning.
     */
    private static ContactListActivity contacts(Intent intent) {
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        ThemesTest.waitFor(() -> list.contactsList.getVisibility() == View.VISIBLE
                && list.contactsList.getChildCount() == 2);
        return list;
    }

    @Test
    public void chosenContactsGetThePickedBackground() {
        BackgroundPreviewActivity preview = pickBackground();
        ShadowActivity.IntentForResult started = openContactPicker(preview);

        ContactListActivity list = contacts(started.intent);
        View bob = list.contactsList.getLayoutManager().findViewByPosition(1);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tvname)).getText().toString());
        // Clicking Bob's row checks it. Done returns CheckAllSelect false and the chosen numbers
        // in "Data_V". Feeding that result to the preview saves bg3 under Bob's number and then
        // opens BrileToActivity.
        bob.findViewById(R.id.linearitem).performClick();
        assertEquals(R.drawable.ic_checked_row_fill,
                shadowOf(((android.widget.ImageView) bob.findViewById(R.id.checkContact)).getDrawable()).getCreatedFromResId());
        list.findViewById(R.id.loutDone).performClick();
        Intent result = shadowOf(list).getResultIntent();
        assertFalse(result.getBooleanExtra("CheckAllSelect", true));
        assertEquals(new ArrayList<>(Arrays.asList("5550001111")), result.getSerializableExtra("Data_V"));

        shadowOf(preview).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("file:///android_asset/theme/bg3.jpg", prefs("VideoSave").getString("5550001111", null));
        assertEquals(BrileToActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAllSetsItForEveryContact() {
        // A stale per-contact entry is stored first, to show that choosing everyone removes it.
        prefs("VideoSave").edit().putString("5550001111", "file:///android_asset/theme/bg1.jpg").commit();
        BackgroundPreviewActivity preview = pickBackground();
        ShadowActivity.IntentForResult started = openContactPicker(preview);

        ContactListActivity list = contacts(started.intent);
        list.findViewById(R.id.loutCheckClick).performClick();
        assertEquals(R.drawable.ic_check_selected, shadowOf(list.checkAllImage.getDrawable()).getCreatedFromResId());
        list.findViewById(R.id.loutDone).performClick();
        Intent result = shadowOf(list).getResultIntent();
        // With select-all, the preview clears every "VideoSave" entry, stores checkAllConService
        // true in "brileto" and finishes with RESULT_OK, instead of writing per-number entries.
        assertTrue(result.getBooleanExtra("CheckAllSelect", false));

        shadowOf(preview).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(prefs("VideoSave").getAll().isEmpty());
        assertTrue(prefs("brileto").getBoolean("checkAllConService", false));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void previewRingtoneFollowsTheScreenAndBackClosesPreviewAndPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundPreviewActivity.class)
                .putExtra("OffLineUri", "file:///android_asset/theme/bg3.jpg");
        ActivityController<BackgroundPreviewActivity> controller = Robolectric.buildActivity(BackgroundPreviewActivity.class, intent).setup();
        // The preview's MediaPlayer follows the activity's lifecycle: it plays while resumed,
        // pauses on pause and resumes on resume. After destroy it is in the END state, that is,
        // released.
        MediaPlayer ringtone = controller.get().mp;
        assertTrue(ringtone.isPlaying());
        controller.pause();
        assertFalse(ringtone.isPlaying());
        controller.resume();
        assertTrue(ringtone.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone).getState());

        BackgroundPreviewActivity preview = Robolectric.buildActivity(BackgroundPreviewActivity.class, intent).setup().get();
        preview.backButton.performClick();
        assertTrue(preview.isFinishing());

        // Select-all tapped while the contacts still load does nothing; once loaded it selects them.
        PausedExecutorService loader = new PausedExecutorService();
        // Routing AsyncTask work to a paused executor keeps the contact load pending until runAll,
        // so the first select-all click happens before any contacts exist. Only the second click,
        // after loading, selects both numbers.
        ShadowPausedAsyncTask.overrideExecutor(loader);
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        list.findViewById(R.id.loutCheckClick).performClick();
        loader.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.loutCheckClick).performClick();
        assertEquals(2, list.selectedNumbers.size());
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }
}
