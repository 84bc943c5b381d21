package recharge.ui;

import android.content.DialogInterface;

/**
 * A press only closes the dialog; the host argument is unused.
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public DialogConfirmListener(PlanDialogHost host) {
    }

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}
