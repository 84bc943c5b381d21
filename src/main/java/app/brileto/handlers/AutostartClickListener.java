/*
 * Handles the confirm button of an autostart prompt: it closes the dialog, saves the checkbox
 * outcome under "skipMessage" in shared settings, then opens the screen named by the activity's
 * autoStartPackage and autoStartActivity fields. The saved value is "checked" when the box is
 * ticked; otherwise it is the skipMessage string given to the constructor.
 */
package app.brileto.handlers;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.settings.SettingsPrefs;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;

public class AutostartClickListener implements View.OnClickListener {
    private final BrileToActivity activity;
    private final Dialog dialog;
    private final String skipMessage;
    private final CheckBox checkBox;

    public AutostartClickListener(BrileToActivity activity, Dialog dialog, String skipMessage, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.skipMessage = skipMessage;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        String checkBoxResult = skipMessage;
        if (checkBox.isChecked()) {
            checkBoxResult = "checked";
        }
        SettingsPrefs prefs = activity.prefs;
        prefs.editor.putString("skipMessage", checkBoxResult);
        prefs.editor.commit();

        // Any failure to resolve or launch that component is caught and dropped, so the toast
        // appears only after startActivity returns normally.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.autoStartPackage, activity.autoStartActivity));
            activity.startActivity(intent);
            Toast.makeText(activity.getApplicationContext(), "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            exception.getMessage();
        }
    }
}
