package ads.interstitial;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Runnable that polls the network state on the splash screen.
 *
 * <p>Every 1000 ms this task checks whether the device is online, updates the
 * connection flag and the label text ("Retry" when online, "Connect Internet"
 * otherwise, in which case the dialog is shown), and then reschedules itself.
 */
public class SplashRetryTask implements Runnable {

    public final SplashConfigListener host;

    public SplashRetryTask(SplashConfigListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.splashActivity.isInternetConnected()) {
            host.splashActivity.isConnected = true;
            host.textView.setText(host.activity.getString(R.string.retry));
        } else {
            host.dialog.show();
            host.splashActivity.isConnected = false;
            host.textView.setText(host.activity.getString(R.string.connect_internet));
        }
        // Reposts itself unconditionally every 1000 ms, so polling continues until this runnable
        // is removed from the handler; while offline the dialog is shown again on every tick.
        host.splashActivity.retryHandler.postDelayed(this, 1000);
    }
}
