package anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Shows the view when its slide starts and zooms it in when the slide ends.
 */
public class ZoomInAnimationListener implements Animation.AnimationListener {
    public final Activity activity;
    public final View view;

    public ZoomInAnimationListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
