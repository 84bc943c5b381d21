/*
 * Dialog button listener that only cancels its dialog.
 */
package ads.interstitial;

import android.content.DialogInterface;

/**
 * NO of the redirect dialog: closes it.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
