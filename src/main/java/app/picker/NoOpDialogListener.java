/*
 * Dialog button listener that does nothing, so pressing it just closes the permission dialog.
 */
package app.picker;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(RingtoneAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
