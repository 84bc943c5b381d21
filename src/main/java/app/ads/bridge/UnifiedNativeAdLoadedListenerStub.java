/*
 * Server-side Binder stub that turns incoming transactions into onUnifiedNativeAdLoaded calls.
 * Only transaction code 1 is handled: it unpacks an ad binder and calls the listener method. Any
 * other code returns false, leaving it unhandled here.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UnifiedNativeAdLoadedListenerStub extends BinderStub implements UnifiedNativeAdLoadedListener {
    public UnifiedNativeAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    @Override
    public final boolean dispatchTransaction(int opcode, android.os.Parcel src, android.os.Parcel dest, int flags) {
        switch (opcode) {
            // Transaction 1 delivers a loaded unified native ad.
            case 1:
                IBinder nativeBinder = src.readStrongBinder();
                UnifiedNativeAd listener = null;
                // A null binder reaches the listener as a null ad.
                if (nativeBinder != null) {
                    IInterface local = nativeBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                    // In the same process queryLocalInterface can return the object itself, which
                    // is used directly; otherwise a proxy forwards calls across the process
                    // boundary.
                    if (local instanceof UnifiedNativeAd) {
                        listener = (UnifiedNativeAd) local;
                    } else {
                        listener = new UnifiedNativeAdProxy(nativeBinder);
                    }
                }
                onUnifiedNativeAdLoaded(listener);
                // Writes the no-exception marker into the reply so the caller's readException sees
                // success.
                dest.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
