/*
 * Static helpers for opening a Play Store page with a web fallback, reading phone contacts,
 * showing one shared loading dialog, and finding the app's downloads folder. The operator and
 * circle fields carry the recharge choice between screens.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import java.util.ArrayList;

import model.Contact;

/**
 * Static helpers shared by the app's screens.
 */
public class AppUtils {
    /** The operator and circle chosen on the recharge screen (RechargeMainActivity "Get plan"). */
    public static String operatorName, operatorCode, circleName, circleCode;

    /**
     * Tracks at most one loading dialog; showLoading replaces it and dismissLoading clears it.
     */
    public static Dialog loadingDialog;

    /** Opens the Play Store page of the package, or its web page where no store app is there. */
    public static void openPlayStore(Activity activity, String packageName) {
        // The market scheme needs a store app to handle it. Without one, ActivityNotFoundException
        // switches to the store's web page.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The phone's contacts with a number: contact id, display name and number of each phone row.
     */
    public static ArrayList<Contact> getContacts(Context context) {
        ArrayList<Contact> contacts = new ArrayList<>();
        // Returns one Contact per phone row, not per person, so someone with two numbers yields
        // two entries with the same contact id.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the id, 1 the name and 2 the
                // number.
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return contacts;
    }

    public static void showLoading(Context context) {
        // Dismissing first keeps a single dialog on screen; otherwise the old one would stay up
        // untracked.
        dismissLoading();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        // Not cancelable, so only dismissLoading closes it.
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void dismissLoading() {
        // Works whether no dialog exists or it is already closed, and the reference is dropped
        // either way.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Folder of the app's downloaded files.
     */
    public static String getDownloadDirectory(Context context) {
        // An app-specific folder, so writing to it needs no storage permission.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
