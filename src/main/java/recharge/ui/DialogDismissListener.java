package recharge.ui;

import android.content.DialogInterface;

/**
 * A press only closes the dialog; the adapter argument is unused.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(PlanListAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}
