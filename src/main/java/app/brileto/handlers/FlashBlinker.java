package app.brileto.handlers;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BackgroundPreviewActivity;

/**
 * Each run flips the torch and reposts itself. A full on/off blink takes 600 ms. It keeps going
 * until the callbacks are removed from activity.handler.
 */
public class FlashBlinker implements Runnable {
    public final BackgroundPreviewActivity activity;

    public FlashBlinker(BackgroundPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Toggles the torch on every tick so the flash blinks
        if (activity.enabled) {
            try {
                if (activity.enabled) {
                    if (activity.camera == null || activity.parameters == null) {
                        // The camera is set up lazily on the first tick, or whenever the camera or
                        // its parameters are null.
                        activity.initCamera();
                    }
                    // The parameters are re-read from the camera before the flash mode is changed.
                    activity.parameters = activity.camera.getParameters();
                    activity.parameters.setFlashMode("off");
                    activity.camera.setParameters(activity.parameters);
                    activity.camera.stopPreview();
                    activity.enabled = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                if (!activity.enabled) {
                    if (activity.camera == null || activity.parameters == null) {
                        activity.initCamera();
                    }
                    activity.parameters = activity.camera.getParameters();
                    activity.parameters.setFlashMode("torch");
                    activity.camera.setParameters(activity.parameters);
                    activity.camera.startPreview();
                    activity.enabled = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // This runs even after an exception, so a failed tick does not stop the blinking.
        activity.handler.postDelayed(this, 300);
    }
}
