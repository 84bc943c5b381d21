/*
 * Client-side Binder proxy for an adapter initialization callback: onInitializationComplete writes
 * its string into a parcel from obtainParcel and sends it as transaction code 3 to the remote
 * object, under the interface descriptor passed to the superclass.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

public final class InitializationCallbackProxy extends RemoteProxy implements AdapterInitializationCallback {
    public InitializationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }

    @Override
    public final void onInitializationComplete(String str) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        // This code must match the one the receiving stub handles for this call.
        sendTransaction(3, parcel);
    }
}
