/*
 * Chains two animations on one view: the inherited start hook makes it visible, and when the slide
 * finishes the view runs zoom_in.
 */
package anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Shows the view when its slide starts and zooms it in when the slide ends.
 */
public class ZoomInAnimationListener extends SlideAnimationListener {

    public ZoomInAnimationListener(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // startAnimation replaces the finished slide on the view, and the animation is loaded from
        // the activity's resources.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in));
    }
}
