/*
 * Copies a bundled raw audio resource to public storage in the background. Then, on the UI thread,
 * it either offers the file through a share sheet or registers it with the media store and sets it
 * as the default ringtone or notification tone. onPreExecute shows a loading indicator and fixes
 * the target path, doInBackground fills the file, and onPostExecute acts on the result and hides
 * the indicator, so the three must run in AsyncTask order. The steps pass the outcome only as the
 * strings "Success" or "fail".
 */
package app.settings;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ads.interstitial.AppUtils;

public class RingtoneSaveTask extends AsyncTask<String, String, String> {
    public Context appContext;
    /**
     * Values other than 1, 2 and 101 still register the file with the media store but set no tone
     * and show no toast.
     */
    public int actionType;
    public String rawResourceName;
    public File storageDir;
    public File targetFile;

    // Copies the raw resource (name without extension) into the target file.
    @Override
    public String doInBackground(String... strArr) {
        try {
            // onPreExecute has already deleted any old file, so this normally copies; a file that
            // still exists counts as success without a copy.
            if (!this.targetFile.exists()) {
                String packageName = this.appContext.getPackageName();
                String str = this.rawResourceName;
                AssetFileDescriptor openAssetFileDescriptor = this.appContext.getContentResolver().openAssetFileDescriptor(
                    Uri.parse("android.resource://" + packageName + "/raw/" + str.substring(0, str.lastIndexOf('.'))), "r");
                byte[] bArr = new byte[1024];
                FileInputStream createInputStream = openAssetFileDescriptor.createInputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(this.targetFile);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int read = createInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.close();
            }
            return "Success";
        } catch (Exception e) {
            // Any failure, including a missing resource, yields "fail", and onPostExecute then
            // only hides the loading indicator.
            e.toString();
            return "fail";
        }
    }

    @Override
    public void onProgressUpdate(String[] strArr) {
    }

    // Action 101 shares the file; 1 sets it as ringtone, 2 as notification tone.
    public void onPostExecute(String str) {
        if (str.equals("Success")) {
            if (this.actionType == 101) {
                Intent intent = new Intent("android.intent.action.SEND");
                Context context = this.appContext;
                // The FileProvider authority is the package name plus ".provider", and the read
                // grant lets the receiving app open the file.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.targetFile));
                intent.setType("audio/mp3");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.appContext.startActivity(Intent.createChooser(intent, "Share audio File"));
            } else if (Build.VERSION.SDK_INT < 29) {
                try {
                    // Older releases get a scan broadcast for the path and a two-second wait
                    // before the row is inserted by hand.
                    this.appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(this.targetFile)));
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", this.targetFile.getName());
                    contentValues.put("mime_type", "audio/mp3");
                    contentValues.put("_data", this.targetFile.getAbsolutePath());
                    contentValues.put("title", this.targetFile.getName());
                    contentValues.put("_size", Integer.valueOf(215454));
                    contentValues.put("duration", Integer.valueOf(230));
                    contentValues.put("is_alarm", false);
                    int i = this.actionType;
                    // Only action 1 or 2 sets the ringtone and notification flags; the row is
                    // inserted either way.
                    if (i == 1) {
                        contentValues.put("is_ringtone", true);
                        contentValues.put("is_notification", false);
                    } else if (i == 2) {
                        contentValues.put("is_notification", true);
                        contentValues.put("is_ringtone", false);
                    }
                    contentValues.put("is_music", false);
                    Uri insert = this.appContext.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // The media store took no row for the file: no tone can be set, and the catch
                    // below says so.
                    if (insert == null) throw new IllegalStateException("No media row for " + this.targetFile);
                    int i2 = this.actionType;
                    if (i2 == 1) {
                        RingtoneManager.setActualDefaultRingtoneUri(this.appContext, RingtoneManager.TYPE_RINGTONE, insert);
                        Toast.makeText(this.appContext, "Set Ringtone Successfully", 0).show();
                    } else if (i2 == 2) {
                        RingtoneManager.setActualDefaultRingtoneUri(this.appContext, RingtoneManager.TYPE_NOTIFICATION, insert);
                        Toast.makeText(this.appContext, "Set Notification Tone Successfully", 0).show();
                    }
                } catch (Exception unused) {
                    // Any exception in this branch, including a null insert result, ends in this
                    // same failure toast; the loading indicator is still hidden at the end.
                    Toast.makeText(this.appContext, "Something went wrong 0", 0).show();
                }
            } else {
                String absolutePath = this.targetFile.getAbsolutePath();
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // From API 29 the file is first looked up by its absolute path, so a row already
                // in the media store is reused rather than duplicated.
                Cursor query = this.appContext.getContentResolver().query(uri, new String[]{"_id"}, "_data=? ",
                    new String[]{absolutePath}, (String) null);
                Uri uri2 = null;
                if (query == null || !query.moveToFirst()) {
                    if (query != null) {
                        query.close();
                    }
                    // With no matching row, a new row holding only the path is inserted, and only
                    // if the file exists.
                    if (this.targetFile.exists()) {
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("_data", absolutePath);
                        uri2 = this.appContext.getContentResolver().insert(uri, contentValues2);
                    }
                } else {
                    int i3 = query.getInt(query.getColumnIndex("_id"));
                    query.close();
                    // Builds the item URI from the row id, so id 42 gives the audio collection URI
                    // followed by /42.
                    uri2 = Uri.withAppendedPath(uri, "" + i3);
                }
                if (uri2 == null) {
                    // The media store took no row for the file, so no tone can be set.
                    Toast.makeText(this.appContext, "Something went wrong 0", 0).show();
                    AppUtils.dismissLoading();
                    // Returning here skips the shared dismissLoading call below, so the indicator
                    // is hidden once.
                    return;
                }
                int i4 = this.actionType;
                if (i4 == 1) {
                    RingtoneManager.setActualDefaultRingtoneUri(this.appContext, RingtoneManager.TYPE_RINGTONE, uri2);
                    Toast.makeText(this.appContext, "Set Ringtone Successfully", 0).show();
                } else if (i4 == 2) {
                    RingtoneManager.setActualDefaultRingtoneUri(this.appContext, RingtoneManager.TYPE_NOTIFICATION, uri2);
                    Toast.makeText(this.appContext, "Set Notification Tone Successfully", 0).show();
                }
            }
        }
        AppUtils.dismissLoading();
    }

    public void onPreExecute() {
        AppUtils.showLoading(this.appContext);
        int i = Build.VERSION.SDK_INT;
        // API 29 and up store the file under the public Music directory and older releases under
        // the external storage root, each in a folder named after the app's name string.
        if (i >= 29) {
            this.storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + File.separator + this.appContext.getResources().getString(R.string.app_name));
        } else {
            this.storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + this.appContext.getResources().getString(R.string.app_name));
        }
        if (!this.storageDir.exists()) {
            this.storageDir.mkdir();
        }
        this.targetFile = new File(this.storageDir, this.rawResourceName);
        if (this.targetFile.exists()) {
            // Deleting the old copy makes doInBackground write a fresh one.
            this.targetFile.delete();
        }
    }

    /**
     * Stores the resource file name, action code and context; storageDir and targetFile stay null
     * until onPreExecute runs.
     */
    public RingtoneSaveTask(String str, String str2, String str3, int i, Context context) {
        this.rawResourceName = str;
        this.actionType = i;
        this.appContext = context;
    }
}
