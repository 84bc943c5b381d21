/*
 * Drives the ringtone screen under Robolectric: a fake media store provider is registered for the
 * "media" authority, the screen is built, and its rows are played, set as ringtone or notification
 * tone, and shared through each row's options dialog. The row, icon and option helpers share the
 * main looper: every row lookup first advances it 20 ms so that clicks and adapter rebinds have
 * landed before a view is read. Media hands back row id 42 for any insert, so both expected
 * default URIs end in /42. Refusing returns null instead, and the second test checks that this
 * path reports an error and leaves the defaults untouched.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.RingtoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

    /** The phone's media store: takes the saved tone in and hands back its row. */
    public static class Media extends Phone.Provider {
        /**
         * Answers every query with an empty cursor that has the requested columns, so any lookup
         * for an existing row finds none.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return new MatrixCursor(projection);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "42");
        }
    }

    @Before
    public void setUp() {
        Phone.setUp();
        Robolectric.setupContentProvider(Media.class, "media");
        // The phone's shared storage: its public Music folder sits under the storage root.
        java.io.File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The Music folder is created first so the path exists; the shadow's external storage root
        // is then set to its parent, matching the folder the public-directory call returned.
        music.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().toPath());
    }

    private static View row(RingtoneActivity screen, int position) {
        // Advancing the looper 20 ms lets pending clicks and adapter updates rebind the rows;
        // findViewByPosition returns null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return screen.ringtoneList.getLayoutManager().findViewByPosition(position);
    }

    private static int icon(View row) {
        // Reads the resource id the play button's drawable was built from, so assertions compare
        // against R.drawable.ic_play or ic_pause rather than pixels; the cast fails if btn_play is
        // not an ImageView.
        return shadowOf(((ImageView) row.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    private static void option(View row, int id) {
        // Clicking the row's relativeFull area opens its options dialog; the option is then
        // clicked in whichever dialog was shown most recently.
        row.findViewById(R.id.relativeFull).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void builtInSoundsPlaySetAndShare() {
        RingtoneActivity screen = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        // The list may fill asynchronously, so the test waits for all 13 built-in sounds before
        // reading any row.
        ThemesTest.waitFor(() -> screen.ringtoneAdapter.getItemCount() == 13);
        View first = row(screen, 0);
        assertEquals("Sound 1", ((TextView) first.findViewById(R.id.header_title)).getText().toString());
        assertEquals(R.drawable.ic_play, icon(first));

        // Play toggles: the first click starts previewPlayer, swaps the icon to pause and shows
        // the equalizer with a playing set; the second click restores the play icon and hides the
        // equalizer.
        first.findViewById(R.id.btn_play).performClick();
        assertTrue(RingtoneActivity.previewPlayer.isPlaying());
        // The row is fetched again after the looper advances, because the clicked view may have
        // been rebound.
        first = row(screen, 0);
        assertEquals(R.drawable.ic_pause, icon(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.equalizer_view).getVisibility());
        assertTrue(((es.claucookie.miniequalizerlibrary.EqualizerView) first.findViewById(R.id.equalizer_view)).playingSet != null);
        first.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.ic_play, icon(row(screen, 0)));
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.equalizer_view).getVisibility());

        // Row 2 becomes the ringtone and row 1 the notification tone; both defaults end in the
        // same id 42, since Media returns it for every insert.
        option(row(screen, 2), R.id.relativeViewRingtone);
        ThemesTest.waitFor(() -> "Set Ringtone Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Uri.parse("content://media/external/audio/media/42"),
                RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));

        option(row(screen, 1), R.id.relativeViewNotification);
        ThemesTest.waitFor(() -> "Set Notification Tone Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Uri.parse("content://media/external/audio/media/42"),
                RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_NOTIFICATION));

        // Share starts a chooser whose wrapped ACTION_SEND carries a content URI from the
        // "<package>.provider" authority pointing at sound1.mp3, the file behind row 0.
        option(row(screen, 0), R.id.relativeViewShare);
        ThemesTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(screen.getPackageName() + ".provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/sound1.mp3"));
    }

    /** A media store that takes no row for the saved file. */
    public static class Refusing extends Media {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void aToneTheMediaStoreRefusesIsReportedNotSet() {
        // Replaces Media with Refusing for this test only, so the insert yields null.
        Robolectric.setupContentProvider(Refusing.class, "media");
        RingtoneActivity screen = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        ThemesTest.waitFor(() -> screen.ringtoneAdapter.getItemCount() == 13);
        option(row(screen, 2), R.id.relativeViewRingtone);
        ThemesTest.waitFor(() -> "Something went wrong 0".equals(ShadowToast.getTextOfLatestToast()));
        // A refused insert must leave the ringtone default unset and must not leave a loading
        // dialog held in AppUtils.
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));
        assertEquals(null, ads.interstitial.AppUtils.loadingDialog);

        // Below API 29 the refused row keeps the user's own tone too.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        // With SDK_INT forced to 28, a notification tone with id 7 is stored first so the check
        // can show that the refused set leaves it in place.
        Uri own = Uri.parse("content://media/external/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_NOTIFICATION, own);
        // Clears earlier toasts so the wait below matches only a toast raised by this second
        // attempt.
        ShadowToast.reset();
        option(row(screen, 1), R.id.relativeViewNotification);
        ThemesTest.waitFor(() -> "Something went wrong 0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(own, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_NOTIFICATION));
    }
}
