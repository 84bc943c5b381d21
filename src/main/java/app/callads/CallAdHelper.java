/*
 * Holds only a Context, kept as a public field that callers may replace after construction.
 */
package app.callads;

import android.content.Context;

/**
 * Ad helper of the call screens; it holds the context the call screen runs in.
 */
public class CallAdHelper {
    public Context context;

    public CallAdHelper(Context context) {
        this.context = context;
    }
}
