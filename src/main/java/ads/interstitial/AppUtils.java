package ads.interstitial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Static helpers shared by the app's screens.
 */
public class AppUtils {
    /** The operator and circle chosen on the recharge screen (RechargeMainActivity "Get plan"). */
    public static String operatorName, operatorCode, circleName, circleCode;

    /** Opens the Play Store page of the package, or its web page where no store app is there. */
    public static void openPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
