/*
 * The Call_Service2 counterpart: torchOn picks stopTorch or startTorch, and each run schedules the
 * next on the service's handler, so removing this instance there ends the cycle.
 */
package app.callscreen;

import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service2;

/**
 * Blinks the torch by flipping its state every 300 ms until it is removed from the handler.
 */
public class ScreeningFlashBlinker implements Runnable {
    public final Call_Service2 service;

    public ScreeningFlashBlinker(Call_Service2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (this.service.torchOn) {
            this.service.stopTorch();
        } else {
            this.service.startTorch();
        }
        this.service.handler.postDelayed(this, 300);
    }
}
