package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

/**
 * Waits out the loading delay, then shows the interstitial, or requests it again and ends the
 * flow that handed its turn to it.
 */
public class InterstitialCountdownTimer extends CountDownTimer {
    public final InterstitialAdManager2 interstitialManager;
    public final Context context;

    public InterstitialCountdownTimer(InterstitialAdManager2 manager, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.interstitialManager = manager;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // loadingDialog must be set before the timer finishes, or this throws.
        interstitialManager.loadingDialog.dismiss();
        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = interstitialManager.interstitialAd;
        if (interstitialAd != null) {
            // The context must be an Activity; the cast fails otherwise.
            interstitialAd.show((Activity) this.context);
            AdConfig.isAdShowing = true;
        } else {
            // With nothing loaded, retries with the last id instead of showing.
            interstitialManager.loadAd((Activity) this.context, interstitialManager.lastAdId);
            // The flow that handed its turn to this ad ends as on a dismissal.
            AdConfig.getInstance((Activity) this.context).onAdClosed();
        }
    }
}
