package ads.interstitial;

public class InterstitialShowCallback extends com.google.android.gms.ads.FullScreenContentCallback {
   public final InterstitialAdManager4.AdmobLoadCallback parentListener;

   @Override
   public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
      // Nothing showed: the flag clears and the flow ends as on a dismissal.
      AdConfig.isAdShowing = false;
      onAdDismissedFullScreenContent();
   }

   // Called when the interstitial is dismissed: loads the next one and continues the flow.
   @Override
   public void onAdDismissedFullScreenContent() {
      // In mode 2 the fallback list is reset to the start before the reload.
      if (AdConfig.admobIdMode == 2) {
         InterstitialAdManager4 manager = this.parentListener.manager;
         manager.admobPlacementId = manager.pickPlacementId("Admob", "I", "First");
      }

      InterstitialAdManager4.AdmobLoadCallback callback = this.parentListener;
      // The reload is requested before the flow continues.
      callback.manager.loadAdmobInterstitial(callback.activity, AdConfig.admobInterstitialIds[3]);
      this.parentListener.manager.notifyAdFinished();
   }

   @Override
   public void onAdShowedFullScreenContent() {
      // Clearing the ad makes showAd load a fresh one instead of reusing this one.
      this.parentListener.manager.admobAd = null;
   }

   public InterstitialShowCallback(InterstitialAdManager4.AdmobLoadCallback parentListener) {
      this.parentListener = parentListener;
   }
}
