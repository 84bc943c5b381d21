/*
 * Checks SnackbarUtils.show against Material's Snackbar: where the bar's view is attached, what it
 * displays and how it ends. The shared callback records every dismiss event in order. JUnit makes
 * a new instance for each test, so each test starts with an empty list.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    /**
     * Built but not created, so each test sets the theme and the content view itself.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).get();
    final List<Integer> dismissed = new ArrayList<>();
    final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        @Override
        public void onDismissed(Snackbar bar, int event) {
            dismissed.add(event);
        }
    };

    @Test
    public void showsTheMessageInTheCoordinatorAndItsActionDismissesIt() {
        // Material's Snackbar needs an AppCompat-based theme, and making it under the platform
        // default theme fails.
        activity.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        coordinator.addView(new TextView(activity));
        activity.setContentView(coordinator);
        AtomicInteger clicks = new AtomicInteger();
        SnackbarUtils.show(coordinator.getChildAt(0), "Permission denied", Snackbar.LENGTH_INDEFINITE, "Settings", v -> clicks.incrementAndGet(), callback);
        shadowOf(Looper.getMainLooper()).idle();

        // Snackbar attaches to the nearest CoordinatorLayout above the given view, so the
        // coordinator gains the bar as its second child.
        assertEquals(2, coordinator.getChildCount());
        SnackbarContentLayout layout = (SnackbarContentLayout) ((ViewGroup) coordinator.getChildAt(1)).getChildAt(0);
        assertEquals("Permission denied", layout.getMessageView().getText().toString());
        assertEquals("Settings", layout.getActionView().getText().toString());
        assertTrue(layout.getActionView().performClick());
        // Gives the hide animation time to finish, after which onDismissed runs with the action
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks.get());
        assertEquals(List.of(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION), dismissed);
    }

    @Test
    public void aLongSnackbarUnderTheContentTimesOut() {
        activity.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        // With no CoordinatorLayout in the tree, the bar goes into the window's content frame
        // instead.
        activity.setContentView(new TextView(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        SnackbarUtils.show(content.getChildAt(0), "Permission denied", Snackbar.LENGTH_LONG, null, null, callback);
        // LENGTH_LONG stands for 2750 ms, so after 2700 ms the bar is still attached and nothing
        // has been dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(2, content.getChildCount());
        assertEquals(List.of(), dismissed);

        // One more second passes the timeout, and the bar is removed, leaving the content frame
        // with just the TextView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT), dismissed);
        assertEquals(1, content.getChildCount());
    }
}
