/*
 * Leaves the preview screen on click, then stops its vibration and turns off its torch, in that
 * order, through methods on the preview activity.
 */
package app.brileto.handlers;

import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;

public class ExitClickAltListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public ExitClickAltListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.stopVibration();
        activity.turnOffTorch();
    }
}
