package ads.interstitial;

/**
 * Static helpers shared by the app's screens.
 */
public class AppUtils {
    /** The operator and circle chosen on the recharge screen (RechargeMainActivity "Get plan"). */
    public static String operatorName, operatorCode, circleName, circleCode;
}
