/*
 * Plain holder for one more-apps entry, with id, name, package, logo and status strings set by the
 * constructor. MoreAppsAdapter shows its name and logo.
 */
package ads.interstitial;

/**
 * One app of the config's more-apps lists (MORE_APP_SPLASH, MORE_APP_EXIT).
 */
public class DialogContent {
    public String appId;
    public String appName;
    public String packageName;
    public String appLogo;
    public String appStatus;

    public DialogContent(String appId, String appName, String packageName, String appLogo, String appStatus) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
    }
}
