/*
 * Handles the OK button of the write-settings permission dialog by opening the system's
 * modify-settings screen for this app, using ACTION_MANAGE_WRITE_SETTINGS with a "package:" URI.
 */
package app.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class WriteSettingsListener implements DialogInterface.OnClickListener {
    public final RingtoneAdapter adapter;
    public final String fileName;
    public final String title;
    public final Context context;

    public WriteSettingsListener(RingtoneAdapter adapter, String fileName, String title, Context context) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.title = title;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Started for a result with request code 3 on the adapter's activity, which gets the
        // outcome in its onActivityResult.
        adapter.activity.startActivityForResult(intent, 3);
    }
}
