package ads.interstitial;

/**
 * One app of the config's more-apps lists (MORE_APP_SPLASH, MORE_APP_EXIT); message is its
 * package name.
 */
public class DialogContent {
    public String appId;
    public String appName;
    public String message;
    public String appLogo;
    public String appStatus;

    public DialogContent(String appId, String appName, String message, String appLogo, String appStatus) {
        this.appId = appId;
        this.appName = appName;
        this.message = message;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
    }
}
