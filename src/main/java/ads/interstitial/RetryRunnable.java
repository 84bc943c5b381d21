/*
 * Polls connectivity once per second on the splash activity's retryHandler, storing the answer in
 * isConnected and relabelling the button to match. It keeps reposting itself until
 * RetryClickListener removes it from that handler.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Polls the network each second while the splash waits: "Retry" when online, else the dialog with
 * "Connect Internet".
 */
public class RetryRunnable implements Runnable {
    public final ADS_SplashActivity splashActivity;
    public final TextView textView;
    public final Activity activity;
    public final Dialog dialog;

    public RetryRunnable(ADS_SplashActivity splashActivity, TextView textView, Activity activity, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.textView = textView;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (splashActivity.isInternetConnected()) {
            splashActivity.isConnected = true;
            textView.setText(activity.getString(R.string.retry));
        } else {
            // show is called on every offline tick, and nothing here dismisses the dialog when the
            // connection returns.
            dialog.show();
            splashActivity.isConnected = false;
            textView.setText(activity.getString(R.string.connect_internet));
        }
        // Reposting this same instance forms the loop; retryHandler must be non-null before the
        // first run, or this line throws.
        splashActivity.retryHandler.postDelayed(this, 1000);
    }
}
