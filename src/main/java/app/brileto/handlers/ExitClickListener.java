/*
 * On click, runs the preview activity's back action first, then stops vibration and switches the
 * torch off, so the phone is quiet after leaving.
 */
package app.brileto.handlers;

import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;

public class ExitClickListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public ExitClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.stopVibration();
        activity.turnOffTorch();
    }
}
