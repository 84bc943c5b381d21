/*
 * Accepts the Mobile Ads initialization-complete callback and ignores the reported status.
 */
package ads.interstitial;

public final class NoOpAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
