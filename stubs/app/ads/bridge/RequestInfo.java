// Stand-in for the Mobile Ads SDK's internal RequestInfo: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's request info. */
public class RequestInfo {
}
