/*
 * Listener for the plan dialog's Cancel button; a press runs no code of its own.
 */
package recharge.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(PlanPagerAdapter planPagerAdapter) {

    }

    @Override
    public void onClick(DialogInterface d, int which) {

    }
}
