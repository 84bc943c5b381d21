// Stand-in for the Mobile Ads SDK's internal ResultStatus: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's result status. */
public class ResultStatus {
}
