/*
 * Listener that, once an ad flow finishes, opens StartActivity when startScreenStatus is "1",
 * opens MainActivity otherwise, and then finishes the splash activity.
 */
package splash;

import android.content.Intent;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.MainActivity;
import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.SplashActivity;
import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartActivity;

import ads.interstitial.AdConfig;

/**
 * Completion callback: routes to StartActivity or MainActivity.
 */
public class SplashContinueCallback implements AdConfig.AdListener {

    public final SplashActivity activity;

    public SplashContinueCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The match is on the exact string "1"; any other value, such as "0", routes to
        // MainActivity.
        if (AdConfig.startScreenStatus.equals("1")) {
            activity.startActivity(new Intent(activity, StartActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Finishing the splash screen removes it from the back stack, so Back does not return
        // there.
        activity.finish();
    }
}
