// Stand-in for the Mobile Ads SDK's internal RequestConfigBuilder: the members the app's copies call, no more.
package app.ads.bridge;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the Mobile Ads SDK's request config builder: the values a RequestConfig takes. */
public class RequestConfigBuilder {
    public Context context;
    public RequestInfo requestInfo;
    public Bundle extras;
    public AdOptions adOptions;
}
