/*
 * Reacts to the decline button by stopping the ringing cues at once and ending the call half a
 * second later on the service.
 */
package app.callscreen;

import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service2;

public class CallDismissListener implements View.OnClickListener {
    public final Call_Service2 service;

    public CallDismissListener(Call_Service2 service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The Handler binds to the looper of the clicking thread, so endCall and the hide run 500
        // ms after stopRinging has already run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    service.endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.incomingLay.setVisibility(View.GONE);
            }
        }, 500);
        stopRinging();
    }

    /** Stops the vibration, the torch and its blinker. */
    public void stopRinging() {
        try {
            Vibrator vibrator = service.vibrator;
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.turnTorchOff();
        service.handler.removeCallbacks(service.flashRunnable);
    }
}
