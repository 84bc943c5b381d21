/*
 * Dialog button handler that closes the dialog and sends the user to the system settings page for
 * this app.
 */
package handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "GOTO SETTINGS" of the permission dialog: opens this app's details page in the system settings.
 */
public class GotoSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public GotoSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI from this app's package name, which is the form the details page
        // expects.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 comes back to the activity's onActivityResult when the user returns.
        activity.startActivityForResult(intent, 101);
    }
}
