/*
 * Runnable for Call_Service1 whose torchOn flag picks turnOnTorch or turnOffTorch on each run. The
 * service's handler drives the timing, so removing this instance from that handler ends the
 * blinking.
 */
package app.callscreen;

import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service1;

/**
 * Blinks the torch by flipping its state and reposting itself every 300 ms until the handler
 * callbacks are removed.
 */
public class OverlayFlashBlinker implements Runnable {
    public final Call_Service1 service;

    public OverlayFlashBlinker(Call_Service1 service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (this.service.torchOn) {
            this.service.turnOffTorch();
        } else {
            this.service.turnOnTorch();
        }
        this.service.handler.postDelayed(this, 300);
    }
}
