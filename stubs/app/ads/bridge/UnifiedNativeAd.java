// Stand-in for the Mobile Ads SDK's internal UnifiedNativeAd: the members the app's copies call, no more.
package app.ads.bridge;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's remote unified native ad. */
public interface UnifiedNativeAd extends IInterface {
}
