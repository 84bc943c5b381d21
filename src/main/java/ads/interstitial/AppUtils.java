package ads.interstitial;

/**
 * Static helpers shared by the app's screens.
 */
public class AppUtils {
    /** The operator and circle chosen on the recharge screen (RechargeMainActivity "Get plan"). */
    public static String operatorName, operatorCode, circleName, circleCode;

    public static android.app.Dialog loadingDialog;

    /**
     * The phone's contacts with a number: contact id, display name and number of each phone row.
     */
    public static java.util.ArrayList<model.Contact> getContacts(android.content.Context context) {
        java.util.ArrayList<model.Contact> contacts = new java.util.ArrayList<>();
        android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new model.Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return contacts;
    }

    public static void showLoading(android.content.Context context) {
        dismissLoading();
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Folder of the app's downloaded files.
     */
    public static String getDownloadDirectory(android.content.Context context) {
        return context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
