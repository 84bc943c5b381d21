// Stand-in for the Mobile Ads SDK's internal RequestClient: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's ad request client. */
public class RequestClient {
}
