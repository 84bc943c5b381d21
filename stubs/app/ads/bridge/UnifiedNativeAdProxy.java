// Stand-in for the Mobile Ads SDK's internal UnifiedNativeAdProxy: the members the app's copies call, no more.
package app.ads.bridge;

import android.os.IBinder;

/** Stand-in for the Mobile Ads SDK's proxy of a remote unified native ad. */
public final class UnifiedNativeAdProxy extends RemoteProxy implements UnifiedNativeAd {
    public UnifiedNativeAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
