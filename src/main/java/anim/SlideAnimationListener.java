/*
 * Animation listener that makes its target view visible the moment the animation starts, so a view
 * hidden beforehand appears only with its slide; end and repeat do nothing.
 */
package anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the animated view when its slide starts.
 */
public class SlideAnimationListener implements Animation.AnimationListener {
    /**
     * Not read here; subclasses use it to load resources, as ZoomInAnimationListener does.
     */
    public final Activity activity;
    public final View view;

    public SlideAnimationListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
