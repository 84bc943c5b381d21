/*
 * Click handler on the start screen that moves to MainActivity only when a network is available.
 * Depending on the AdMob and Facebook flags in AdConfig, it either shows an interstitial and
 * navigates when that finishes, or navigates at once with a flag asking MainActivity to show a
 * Facebook ad.
 */
package splash;

import android.content.Intent;
import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.MainActivity;
import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartActivity;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager5;
import utils.ConnectivityUtils;

public class StartAdClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartAdClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean hasInternet = ConnectivityUtils.isNetworkAvailable(activity.activity);
        // Without a network the click is ignored entirely and no navigation happens.
        if (!hasInternet) return;

        final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);

        // AdMob only: navigation waits until the interstitial reports finished.
        if (AdConfig.admobEnabled == 1 && AdConfig.facebookEnabled == 0) {
            InterstitialAdManager5.getInstance(activity.activity)
                    .showAd(activity.activity, new InterstitialAdManager5.InterstitialListener() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
        } else if ((AdConfig.admobEnabled == 0 && AdConfig.facebookEnabled == 1)
                || (AdConfig.admobEnabled == 1 && AdConfig.facebookEnabled == 1)) {
            // The Facebook flag is set, alone or together with AdMob, so MainActivity receives
            // facebookadshow=true and navigation happens immediately without an interstitial here.
            intent.putExtra("facebookadshow", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Any other flag combination, such as both 0, takes the same interstitial path as the
            // AdMob-only case.
            InterstitialAdManager5.getInstance(activity.activity)
                    .showAd(activity.activity, new InterstitialAdManager5.InterstitialListener() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
        }
    }
}
