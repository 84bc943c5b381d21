/*
 * Exercises the incoming-call theme screens: picking call buttons in SelectButtonActivity stores
 * asset paths in preferences that PreviewActivity then shows, and the preview's ringtone, mute
 * toggle, flash and lifecycle are checked. The helpers are package-visible and RingtonesTest uses
 * them too: waitFor polls a condition while driving the main looper, tapRow sends a real down/up
 * touch pair to a list row, colour samples a bitmap's centre pixel, and assertNear compares
 * colours channel by channel. Preferences in the "brileto" file are written before a preview is
 * built, so they are in place when it starts.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.SelectButtonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    @Before
    public void setUp() {
        Phone.setUp();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls up to 200 times; each round advances the main looper 20 ms and sleeps 20 ms of
        // real time so background threads can post results. After about 4 s the final assertion
        // fails instead of hanging, and because the condition is read once more at the end, a
        // condition that turns true on the last round still passes.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of continuing with a
                // partial result.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger tap on the list row at the position, as the touch screen delivers it. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre in the list's coordinates: a row at left 0, top 100, sized 200
        // by 80 gives x 100 and y 140.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is 50 ms after the down, short enough to count as a tap, so the row's click
        // handling receives it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void assertNear(int expected, int actual) {
        // Each RGB channel must differ by less than 6, which lets scaled or compressed images
        // pass; alpha is ignored, and the failure message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 6
                && Math.abs(Color.green(expected) - Color.green(actual)) < 6
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 6);
    }

    static int colour(ImageView view) {
        // Only works on a BitmapDrawable, which callers wait for first; the pixel at (width/2,
        // height/2) is sampled, for example (50, 50) in a 100 by 101 bitmap.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void tappedCallButtonsAreStoredAndThePreviewShowsThem() {
        SelectButtonActivity picker = Robolectric.buildActivity(SelectButtonActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcvcall);
        // Idles the looper so the grid's adapter is filled before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Tapping the second entry stores its thumbnail and both c1 button images, then closes the
        // picker.
        tapRow(grid, 1);
        assertEquals("file:///android_asset/btnthumb/c1.png", picker.prefs.sharedPrefs.getString("SelectedCall", null));
        assertEquals("file:///android_asset/call/c1/0.png", picker.prefs.sharedPrefs.getString("CallGreen", null));
        assertEquals("file:///android_asset/call/c1/1.png", picker.prefs.sharedPrefs.getString("CallRed", null));
        assertTrue(picker.isFinishing());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // The images load asynchronously, so both bitmap drawables are awaited before any pixel is
        // sampled.
        waitFor(() -> preview.acceptButton.getDrawable() instanceof BitmapDrawable
                && preview.declineButton.getDrawable() instanceof BitmapDrawable);
        // Near-green accept and near-red decline show that each stored image went to its own
        // button.
        assertNear(Color.rgb(27, 94, 32), colour(preview.acceptButton));
        assertNear(Color.rgb(183, 28, 28), colour(preview.declineButton));
    }

    @Test
    public void previewPlaysTheStoredBackgroundAndRingtoneAndMutes() {
        // The background path is stored before the activity starts.
        picked("theme/bg3.jpg");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // The stored background is what gets loaded (a wrong path leaves the view empty).
        waitFor(() -> preview.themeBackground.getDrawable() instanceof BitmapDrawable);
        assertTrue(preview.ringtonePlayer.isPlaying());

        // Mute toggles: each click flips playback and swaps the icon between ic_mute and
        // ic_unmute.
        preview.muteRingtoneLayout.performClick();
        assertFalse(preview.ringtonePlayer.isPlaying());
        assertEquals(R.drawable.ic_mute, shadowOf(preview.muteIcon.getDrawable()).getCreatedFromResId());
        preview.muteRingtoneLayout.performClick();
        assertTrue(preview.ringtonePlayer.isPlaying());
        assertEquals(R.drawable.ic_unmute, shadowOf(preview.muteIcon.getDrawable()).getCreatedFromResId());

        preview.declineButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewRingtoneAndFlashPauseWithTheScreenAndEndWithIt() {
        // Turns flash on, so the preview drives the torch of camera "0", which the loops below
        // sample.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("brileto", 0).edit()
                .putBoolean("flash", true).commit();
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        MediaPlayer ringtone = controller.get().ringtonePlayer;
        ShadowCameraManager camera = shadowOf((CameraManager) controller.get().getSystemService(Context.CAMERA_SERVICE));
        // While paused, the ringtone must be stopped and the torch must stay off across three 300
        // ms steps, so no blink keeps running behind the home screen.
        controller.pause(); // home
        assertFalse(ringtone.isPlaying());
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            assertFalse(camera.getTorchMode("0"));
        }
        controller.resume();
        assertTrue(ringtone.isPlaying());
        boolean lit = false;
        // After resume the torch is sampled three times, 300 ms apart; lit is an OR, so the check
        // passes if any sample caught it on, whatever phase the blink is in.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            lit |= camera.getTorchMode("0");
        }
        assertTrue(lit);
        // Full teardown must release the player, leaving it in state END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone).getState());
    }

    @Test
    public void previewOnATabletWithoutFlashOrRingtoneOpensAndCloses() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // No flash unit answers for camera "0", and the default ringtone does not open.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).removeCamera("0");
        // Registers an IOException for the default ringtone URI, so setting it as a data source
        // fails; with camera "0" removed above, setup must survive both and leave ringtonePlayer
        // null.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new java.io.IOException());
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        assertNull(controller.get().ringtonePlayer);
        // Teardown with neither flash nor player must not throw.
        controller.pause().stop().destroy();
    }

    static void picked(String theme) {
        // Uses commit rather than apply, so the path is written synchronously before the next
        // activity is built.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("brileto", 0).edit()
                .putString("bgThemePath", "file:///android_asset/" + theme).commit();
    }
}
