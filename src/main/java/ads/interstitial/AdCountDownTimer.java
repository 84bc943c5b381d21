/*
 * A CountDownTimer that ignores its ticks. When the time runs out, it closes the progress dialog
 * and shows InterstitialAdManager5's Facebook interstitial, and ends the manager's flow at once
 * when the show fails.
 */
package ads.interstitial;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Keeps the progress dialog up, then shows InterstitialAdManager5's Facebook ad.
 */
public class AdCountDownTimer extends CountDownTimer {
    public final InterstitialAdManager5 manager;
    public final Dialog dialog;

    public AdCountDownTimer(InterstitialAdManager5 manager, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        AdConfig.isAdShowing = true;
        // A false return means nothing went on screen, so the flag is reset and the waiting
        // listener is released here.
        if (!manager.interstitialAd.show()) {
            AdConfig.isAdShowing = false;
            manager.continueFlow();
        }
    }
}
