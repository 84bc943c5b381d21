/*
 * Tests the abstract action bar view's shared behaviour through a minimal Bar subclass attached to
 * a real Robolectric activity. It covers animated visibility changes driven on the main looper,
 * consumption of touch and hover events, and how a menu presenter picks up the menu, item count
 * and content height on a configuration change. Animations only advance when the shadow main
 * looper is idled or stepped, which is how the tests reach precise points in a fade.
 */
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
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AbstractActionBarViewTest {
    /**
     * Concrete bar for testing: setContentHeight just stores the value in contentHeight, and
     * onLayout does nothing since the bar has no children to place.
     */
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

    /**
     * Presenter that counts updateMenuView calls and forwards onCloseMenu to the callback it was
     * given, so both can be observed.
     */
    static class Presenter extends MenuPresenter {
        int updates;

        Presenter(Context context) {
            super(context, 0, 0);
        }

        public androidx.appcompat.view.menu.MenuView getMenuView(android.view.ViewGroup root) { return null; }
        public void updateMenuView(boolean cleared) { updates++; }
        public boolean onSubMenuSelected(androidx.appcompat.view.menu.SubMenuBuilder sub) { return false; }
        public void onCloseMenu(MenuBuilder menu, boolean all) { callback.onCloseMenu(menu, all); }
        public boolean flagActionItems() { return false; }
        public int getId() { return 0; }
        public android.os.Parcelable onSaveInstanceState() { return null; }
        public void onRestoreInstanceState(android.os.Parcelable state) { }
    }

    /**
     * The bar must be attached under the activity's content frame so animations and touch dispatch
     * reach it like a real bar.
     */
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
        // getAnimatedVisibility already reports the target GONE while the fade runs. Idling 500
        // ms, well past the 100 ms fade, applies GONE and clears currentAnimation.
        bar.animateVisibility(View.GONE, 100).start();
        assertEquals(View.GONE, bar.getAnimatedVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(bar.currentAnimation);
        bar.animateVisibility(View.VISIBLE, 100).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Fading back in ends fully opaque, alpha 1.
        assertEquals(1f, bar.getAlpha(), 0f);
        // an explicit visibility cancels a running fade and stays; with an update listener the
        // fade runs frame by frame on the main looper, and two frames in it is running
        bar.animateVisibility(View.GONE, 1000).setUpdateListener(v -> { }).start();
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        bar.setVisibility(View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void touchAndHoverAreConsumed() {
        Bar bar = attachedBar();
        FrameLayout content = (FrameLayout) bar.getParent();
        List<MotionEvent> under = new ArrayList<>();
        View view = new View(bar.getContext());
        view.setOnTouchListener((v, event) -> under.add(event));
        content.addView(view, 0);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        assertTrue(content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(bar.touchConsumed);
        assertTrue(content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0)));
        assertFalse(bar.touchConsumed);
        assertEquals(List.of(), under);
        assertTrue(bar.onHoverEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_ENTER, 1, 1, 0)));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void presenterTakesTheMenuAndTheItemsThatFit() {
        Bar bar = attachedBar();
        Presenter presenter = new Presenter(bar.getContext());
        MenuBuilder menu = new MenuBuilder(bar.getContext());
        menu.addMenuPresenter(presenter);
        List<MenuBuilder> closed = new ArrayList<>();
        presenter.setCallback(new androidx.appcompat.view.menu.MenuPresenter.Callback() {
            public void onCloseMenu(MenuBuilder closing, boolean all) { closed.add(closing); }
            public boolean onOpenSubMenu(MenuBuilder sub) { return false; }
        });
        bar.menuPresenter = presenter;
        bar.onConfigurationChanged(bar.getResources().getConfiguration());
        assertEquals(3, presenter.maxItems);
        // the menu initForMenu kept is rebuilt, and its close reaches the callback setCallback kept
        assertEquals(1, presenter.updates);
        menu.close();
        assertEquals(List.of(menu), closed);
        // Applying the configuration must also give the bar a positive content height.
        assertTrue(bar.getContentHeight() > 0);
    }
}
