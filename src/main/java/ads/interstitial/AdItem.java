package ads.interstitial;

/**
 * One in-house ad of the config's "Advertise_List" (its JSON key in brackets).
 */
public class AdItem {
    /** Package name on the Play Store, or a web link when it contains "http" (app_packageName). */
    public String link = "";
    /** App name (app_name). */
    public String title = "";
    /** Banner image (app_banner). */
    public String imageUrl = "";
    /** Logo image (app_logo). */
    public String iconUrl = "";
    /** Short description (app_shortDecription). */
    public String description = "";
    /** Rating as a number string, e.g. "4.5" (app_rating). */
    public String rating = "";
    /** Download count text (app_download). */
    public String downloads = "";
    /** Comma-separated formats, e.g. "Native,Interstitial" (app_AdFormat). */
    public String adFormat = "";
}
