/*
 * Writes the string given at construction into whatever Bundle it is handed, under a fixed key,
 * replacing any value already stored there.
 */
package app.ads.bridge;

import android.os.Bundle;

public final class BundleStringConsumer implements SignalWriter {
    public final String s;

    public BundleStringConsumer(String str) {
        this.s = str;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.s;
        ((Bundle) obj).putString("", str);
    }
}
