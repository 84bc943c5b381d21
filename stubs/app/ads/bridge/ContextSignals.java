// Stand-in for the Mobile Ads SDK's internal ContextSignals: the members the app's copies call, no more.
package app.ads.bridge;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's signals read from the app's context: its package name. */
public final class ContextSignals {
    public final String packageName;

    public ContextSignals(Context context) {
        this.packageName = context.getPackageName();
    }
}
