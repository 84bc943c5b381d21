/*
 * Click listener that dismisses the dialog passed to its constructor each time the bound view is
 * clicked.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(SettingsState state, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
