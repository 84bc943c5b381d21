package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    @Test
    public void showsTheMessageUnderTheContentWithItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        activity.setContentView(new TextView(activity));
        AtomicInteger clicks = new AtomicInteger();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        SnackbarUtils.show(content.getChildAt(0), "Permission denied", Snackbar.LENGTH_INDEFINITE, "Settings", v -> clicks.incrementAndGet(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, content.getChildCount());
        SnackbarContentLayout layout = (SnackbarContentLayout) ((android.view.ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals("Permission denied", layout.getMessageView().getText().toString());
        assertEquals("Settings", layout.getActionView().getText().toString());
        assertTrue(layout.getActionView().performClick());
        assertEquals(1, clicks.get());
    }
}
