package ads.interstitial;

/**
 * Static helpers shared by the app's screens.
 */
public class AppUtils {
}
