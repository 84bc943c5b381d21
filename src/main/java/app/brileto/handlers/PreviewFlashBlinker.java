/*
 * Torch blinker for PreviewActivity that reposts itself on the activity's handler; it reads
 * torchOn to choose which way to flip.
 */
package app.brileto.handlers;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;

public class PreviewFlashBlinker implements Runnable {
    private final PreviewActivity activity;

    public PreviewFlashBlinker(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run flips the torch and reposts itself every 300 ms until removed from the handler.
     */
    @Override
    public void run() {
        if (activity.torchOn) {
            activity.turnOffTorchIfOn();
        } else {
            activity.turnOnTorch();
        }
        // A 300 ms delay between flips makes one full on-off cycle take 600 ms.
        activity.handler.postDelayed(this, 300);
    }
}
