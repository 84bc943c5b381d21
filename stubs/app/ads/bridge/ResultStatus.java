package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's result status. */
public class ResultStatus {
}
