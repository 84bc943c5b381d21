package recharge.ui;

import android.content.DialogInterface;

/**
 * A press only closes the dialog; the adapter argument is unused.
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public DialogConfirmListener(PlanListAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}
