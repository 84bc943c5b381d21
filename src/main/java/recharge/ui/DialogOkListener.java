/*
 * Listener for the plan dialog's OK button; a press runs no code of its own.
 */
package recharge.ui;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {

    public DialogOkListener(PlanPagerAdapter planPagerAdapter) {

    }

    @Override
    public void onClick(DialogInterface d, int which) {

    }
}
