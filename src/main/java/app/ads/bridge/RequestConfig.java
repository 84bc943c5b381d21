/*
 * Snapshot of a RequestConfigBuilder's context, request info, extras and ad options, taken at
 * construction. The references are copied but the extras Bundle itself is not, so changes made to
 * that Bundle elsewhere show up here.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.Bundle;

public final class RequestConfig {
    public final Context context;
    public final RequestInfo requestInfo;
    public final Bundle extras;
    public final AdOptions adOptions;

    public RequestConfig(RequestConfigBuilder builder) {
        this.context = builder.context;
        this.requestInfo = builder.requestInfo;
        this.extras = builder.extras;
        this.adOptions = builder.adOptions;
    }
}
