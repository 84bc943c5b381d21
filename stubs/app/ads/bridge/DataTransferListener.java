// Stand-in for the Mobile Ads SDK's internal DataTransferListener: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's data transfer listener. */
public interface DataTransferListener {
}
