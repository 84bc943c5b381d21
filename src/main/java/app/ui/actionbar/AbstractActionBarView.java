/*
 * Base view group for action bars that fade in and out and lay their children out in a row of
 * fixed content height. animateVisibility starts an alpha animation whose shared listener makes
 * the view visible when it starts and applies the target visibility only if it ends without being
 * cancelled. setVisibility cancels any running animation before changing state. On a configuration
 * change the bar height is reloaded from the theme and the menu presenter's item limit is
 * recomputed. Subclasses supply setContentHeight and use measureChild and positionChild during
 * layout.
 */
package app.ui.actionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public abstract class AbstractActionBarView extends ViewGroup {
    public ActionMenuView actionMenuView;
    public int contentHeight;
    public ViewPropertyAnimatorCompat currentAnimation;
    public MenuPresenter menuPresenter;
    /**
     * One listener is reused for every animation, so its visibility and cancelled fields describe
     * the latest one.
     */
    public final VisibilityAnimatorListener animationListener = new VisibilityAnimatorListener();
    public final Context popupContext;
    public boolean hoverConsumed;
    public boolean touchConsumed;

    public AbstractActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue outValue = new TypedValue();
        // Popups use the theme's actionBarPopupTheme when it resolves to a real resource;
        // otherwise they share the bar's own context.
        if (!context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) || outValue.resourceId == 0) {
            this.popupContext = context;
        } else {
            this.popupContext = new ContextThemeWrapper(context, outValue.resourceId);
        }
    }

    public ViewPropertyAnimatorCompat animateVisibility(int visibility, long duration) {
        ViewPropertyAnimatorCompat animation = this.currentAnimation;
        if (animation != null) {
            // Cancelling marks the shared listener as cancelled, so the old animation's end
            // callback cannot overwrite the new target visibility.
            animation.cancel();
        }
        if (visibility == View.VISIBLE) {
            // Alpha is reset to 0 only for a hidden bar, so a bar that is already showing fades up
            // from its current alpha instead of flashing.
            if (getVisibility() != View.VISIBLE) {
                setAlpha(0.0f);
            }
            ViewPropertyAnimatorCompat animation2 = ViewCompat.animate(this);
            animation2.alpha(1.0f);
            animation2.setDuration(duration);
            VisibilityAnimatorListener listener = this.animationListener;
            this.currentAnimation = animation2;
            listener.visibility = visibility;
            animation2.setListener(listener);
            return animation2;
        }
        // Hiding keeps the view visible while alpha falls to 0; the requested value, e.g. GONE, is
        // applied only in onAnimationEnd.
        ViewPropertyAnimatorCompat animation3 = ViewCompat.animate(this);
        animation3.alpha(0.0f);
        animation3.setDuration(duration);
        VisibilityAnimatorListener listener = this.animationListener;
        this.currentAnimation = animation3;
        listener.visibility = visibility;
        animation3.setListener(listener);
        return animation3;
    }

    @Override // android.view.View
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TypedArray array = getContext().obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // A missing height attribute gives 0.
        setContentHeight(array.getLayoutDimension(R.styleable.ActionBar_height, 0));
        array.recycle();
        MenuPresenter menuPresenter2 = this.menuPresenter;
        if (menuPresenter2 != null) {
            Configuration config = menuPresenter2.context.getResources().getConfiguration();
            int widthDp = config.screenWidthDp;
            int heightDp = config.screenHeightDp;
            // Number of menu items that fit the current screen size
            if (config.smallestScreenWidthDp > 600 || widthDp > 600
                    || (widthDp > 960 && heightDp > 720)
                    || (widthDp > 720 && heightDp > 960)) {
                // Tests run widest first: a 411 x 731 dp portrait phone fails the first two and
                // gets 3 items, and a 320 dp wide screen gets 2.
                menuPresenter2.maxItems = 5;
            } else if (widthDp >= 500
                    || (widthDp > 640 && heightDp > 480)
                    || (widthDp > 480 && heightDp > 640)) {
                menuPresenter2.maxItems = 4;
            } else if (widthDp >= 360) {
                menuPresenter2.maxItems = 3;
            } else {
                menuPresenter2.maxItems = 2;
            }
            MenuBuilder menuBuilder = menuPresenter2.menu;
            if (menuBuilder != null) {
                // Reports a structural change so the menu is rebuilt under the new maxItems.
                menuBuilder.onItemsChanged(true);
            }
        }
    }

    public abstract void setContentHeight(int height);

    @Override // android.view.ViewGroup, android.view.View
    public void setVisibility(int visibility) {
        // Only a real change cancels the running animation; setting the same value leaves a fade
        // in progress.
        if (visibility != getVisibility()) {
            ViewPropertyAnimatorCompat animation = this.currentAnimation;
            if (animation != null) {
                animation.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public class VisibilityAnimatorListener implements ViewPropertyAnimatorListener {
        public int visibility;
        public boolean cancelled = false;

        public VisibilityAnimatorListener() {
        }

        @Override // ViewPropertyAnimatorListener
        public void onAnimationStart(View view) {
            // Calls ViewGroup's setVisibility directly, bypassing this class's override, which
            // would otherwise cancel the animation that is just starting.
            AbstractActionBarView.super.setVisibility(View.VISIBLE);
            this.cancelled = false;
        }

        @Override // ViewPropertyAnimatorListener
        public void onAnimationEnd(View view) {
            // A cancelled animation leaves currentAnimation and visibility alone, because a newer
            // animation or setVisibility call now owns them.
            if (!this.cancelled) {
                AbstractActionBarView.this.currentAnimation = null;
                AbstractActionBarView.super.setVisibility(this.visibility);
            }
        }

        @Override // ViewPropertyAnimatorListener
        public void onAnimationCancel(View view) {
            this.cancelled = true;
        }
    }

    public int measureChild(View child, int availableWidth, int parentHeightMeasureSpec, int widthUsed) {
        // AT_MOST lets the child be narrower than availableWidth.
        child.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST), parentHeightMeasureSpec);
        // Returns the width left after the child and widthUsed, floored at 0; e.g. 300 available,
        // a 120-wide child and 20 used give 160.
        return Math.max(0, (availableWidth - child.getMeasuredWidth()) - widthUsed);
    }

    public int positionChild(View child, int x, int y, int contentHeight2, boolean reverse) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // Centres the child vertically within the content height below y; e.g. content 56, child
        // 40 and y 0 give a top of 8.
        int childTop = ((contentHeight2 - childHeight) / 2) + y;
        if (reverse) {
            child.layout(x - childWidth, childTop, x, childHeight + childTop);
        } else {
            child.layout(x, childTop, x + childWidth, childHeight + childTop);
        }
        // The signed width lets the caller add the result to x to step right, or left when reverse
        // is true.
        if (reverse) {
            return -childWidth;
        }
        return childWidth;
    }

    public int getAnimatedVisibility() {
        // While an animation runs, this reports the visibility the bar will end at rather than the
        // current one.
        return this.currentAnimation != null ? this.animationListener.visibility : getVisibility();
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override // android.view.View
    public boolean onHoverEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // 9, 10 and 3 are MotionEvent's ACTION_HOVER_ENTER, ACTION_HOVER_EXIT and ACTION_CANCEL;
        // if the default handler ignores the enter, the rest of that hover is not passed to it.
        if (action == 9) {
            this.hoverConsumed = false;
        }
        if (!this.hoverConsumed) {
            boolean handled = super.onHoverEvent(ev);
            if (action == 9 && !handled) {
                this.hoverConsumed = true;
            }
        }
        if (action == 10 || action == 3) {
            this.hoverConsumed = false;
        }
        // Returning true makes the bar consume hovers so views behind it do not get them.
        return true;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // 0 and 1 are ACTION_DOWN and ACTION_UP; as with hovers, an unhandled down stops calls to
        // super until up or cancel.
        if (action == 0) {
            this.touchConsumed = false;
        }
        if (!this.touchConsumed) {
            boolean handled = super.onTouchEvent(ev);
            if (action == 0 && !handled) {
                this.touchConsumed = true;
            }
        }
        if (action == 1 || action == 3) {
            this.touchConsumed = false;
        }
        // Claiming every touch stops taps on empty parts of the bar from reaching views
        // underneath.
        return true;
    }
}
