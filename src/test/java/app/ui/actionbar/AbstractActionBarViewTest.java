package app.ui.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AbstractActionBarViewTest {
    static class Bar extends AbstractActionBarView {
        Bar(Context context) {
            super(context, null);
        }

        @Override
        public void setContentHeight(int height) {
            contentHeight = height;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
        }
    }

    static class Presenter extends MenuPresenter {
        Presenter(Context context) {
            super(context, 0, 0);
        }

        public androidx.appcompat.view.menu.MenuView getMenuView(android.view.ViewGroup root) { return null; }
        public void updateMenuView(boolean cleared) { }
        public boolean onSubMenuSelected(androidx.appcompat.view.menu.SubMenuBuilder sub) { return false; }
        public void onCloseMenu(MenuBuilder menu, boolean all) { }
        public boolean flagActionItems() { return false; }
        public int getId() { return 0; }
        public android.os.Parcelable onSaveInstanceState() { return null; }
        public void onRestoreInstanceState(android.os.Parcelable state) { }
    }

    Bar attachedBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        Bar bar = new Bar(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(bar);
        return bar;
    }

    @Test
    public void fadeEndsInTheTargetVisibility() {
        Bar bar = attachedBar();
        bar.animateVisibility(View.GONE, 100).start();
        assertEquals(View.GONE, bar.getAnimatedVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(bar.currentAnimation);
        bar.animateVisibility(View.VISIBLE, 100).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0f);
    }

    @Test
    public void touchAndHoverAreConsumed() {
        Bar bar = attachedBar();
        long now = SystemClock.uptimeMillis();
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(bar.touchConsumed);
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0)));
        assertFalse(bar.touchConsumed);
        assertTrue(bar.onHoverEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_ENTER, 1, 1, 0)));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void presenterTakesTheMenuAndTheItemsThatFit() {
        Bar bar = attachedBar();
        Presenter presenter = new Presenter(bar.getContext());
        MenuBuilder menu = new MenuBuilder(bar.getContext());
        presenter.initForMenu(bar.getContext(), menu);
        bar.menuPresenter = presenter;
        bar.onConfigurationChanged(bar.getResources().getConfiguration());
        assertEquals(3, presenter.maxItems);
        assertTrue(bar.getContentHeight() > 0);
    }
}
