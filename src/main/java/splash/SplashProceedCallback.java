/*
 * Ad-close listener with the same routing as the finished callback: StartActivity when
 * startScreenStatus is "1", MainActivity otherwise. The splash activity is finished afterwards.
 */
package splash;

import android.content.Intent;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.MainActivity;
import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.SplashActivity;
import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartActivity;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager4;

/**
 * Completion callback: routes to StartActivity or MainActivity.
 */
public class SplashProceedCallback implements InterstitialAdManager4.AdCloseListener {

    public final SplashActivity activity;

    public SplashProceedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Only the exact string "1" selects the start screen.
        if (AdConfig.startScreenStatus.equals("1")) {
            activity.startActivity(new Intent(activity, StartActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Runs after startActivity, so the splash screen leaves the back stack once the next
        // screen is launched.
        activity.finish();
    }
}
