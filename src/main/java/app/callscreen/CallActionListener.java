/*
 * Reacts to the accept button on the incoming-call overlay by choosing a way to send a
 * headset-hook press based on the Android API level, then hides the incoming layout and stops the
 * ringing cues: vibration, torch and the queued flash blinker.
 */
package app.callscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service2;

public class CallActionListener implements View.OnClickListener {
    public final Call_Service2 service;

    public CallActionListener(Call_Service2 service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // API 26 and up, and API 21 to 25, each start a different runnable from the service on a
        // new thread; only below 21 is the key press broadcast directly here.
        if (Build.VERSION.SDK_INT >= 26) {
            new Thread(service.new HeadsetHookRunnable(service)).start();
        } else if (Build.VERSION.SDK_INT < 21) {
            // Simulate a headset hook press and release
            Intent acceptCall = new Intent("android.intent.action.MEDIA_BUTTON");
            // Action 0 is ACTION_DOWN and 79 is KEYCODE_HEADSETHOOK; the second broadcast with
            // action 1 (ACTION_UP) completes the press.
            acceptCall.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(0, 79));
            service.sendOrderedBroadcast(acceptCall, "android.permission.CALL_PRIVILEGED");
            acceptCall = new Intent("android.intent.action.MEDIA_BUTTON");
            acceptCall.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(1, 79));
            service.sendOrderedBroadcast(acceptCall, "android.permission.CALL_PRIVILEGED");
        } else {
            new Thread(service.new HeadsetHookUpRunnable(service)).start();
        }
        service.incomingLay.setVisibility(View.GONE);
        try {
            Vibrator vibrator = service.vibrator;
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.turnTorchOff();
        // Drops any pending flashRunnable post from the service handler so it cannot run after the
        // torch is off.
        service.handler.removeCallbacks(service.flashRunnable);
    }
}
