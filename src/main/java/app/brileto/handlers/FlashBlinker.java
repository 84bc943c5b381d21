/*
 * Blinks the camera flash by rescheduling itself on the activity's handler every 300 ms. The
 * activity's isLive flag holds the current state: each run switches either to torch mode with the
 * preview started or to off with the preview stopped. If the camera or its parameters are missing,
 * it opens the camera first.
 */
package app.brileto.handlers;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BackgroundPreviewActivity;

public class FlashBlinker implements Runnable {
    public final BackgroundPreviewActivity activity;

    public FlashBlinker(BackgroundPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Toggles the torch on every tick so the flash blinks
        if (activity.isLive) {
            try {
                if (activity.isLive) {
                    if (activity.camera == null || activity.camParameters == null) {
                        activity.openCamera();
                    }
                    activity.camParameters = activity.camera.getParameters();
                    activity.camParameters.setFlashMode("off");
                    activity.camera.setParameters(activity.camParameters);
                    activity.camera.stopPreview();
                    // isLive changes only after setParameters succeeds, so a failed toggle is
                    // tried again on the next tick.
                    activity.isLive = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                if (!activity.isLive) {
                    if (activity.camera == null || activity.camParameters == null) {
                        activity.openCamera();
                    }
                    activity.camParameters = activity.camera.getParameters();
                    activity.camParameters.setFlashMode("torch");
                    activity.camera.setParameters(activity.camParameters);
                    activity.camera.startPreview();
                    activity.isLive = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Rescheduling happens even after a caught failure, so blinking goes on until this
        // runnable is removed from the handler.
        activity.handler.postDelayed(this, 300);
    }
}
