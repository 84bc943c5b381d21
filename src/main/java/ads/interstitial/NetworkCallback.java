package ads.interstitial;

import org.json.JSONObject;

/**
 * What the splash does with the config answer: AdConfig.loadAds and the splash's listeners call it.
 */
public interface NetworkCallback {
    /** The config asks for an update of this app; url is its store page. */
    void onUpdateAvailable(String url);

    /** Run the splash again (retry button). */
    void onReload();

    /** The config moves users to another app; url is its store page. */
    void onNewAppAvailable(String url);

    /** The config's EXTRA_DATA. */
    void onJsonData(JSONObject resultObj);

    /** Config handled (or not needed): go on. */
    void onSuccess();
}
