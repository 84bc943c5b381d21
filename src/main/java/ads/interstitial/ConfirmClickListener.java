/*
 * Dialog button listener that runs a stored ActionCallback when pressed, whichever button it is
 * attached to.
 */
package ads.interstitial;

import android.content.DialogInterface;

/**
 * YES of the redirect dialog: runs the confirmed action.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ActionCallback callback;

    public ConfirmClickListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which value is not checked, so the callback runs for any button this listener is set
        // on.
        callback.execute();
    }
}
