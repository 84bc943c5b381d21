/*
 * On click, cancels whichever dialog the button belongs to; the activity given to the constructor
 * is not stored, so any dialog can use this.
 */
package app.brileto.handlers;

import android.content.DialogInterface;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(BrileToActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
