package app.ads.bridge;

/** Stand-in for the media player's data transfer listener. */
public interface DataTransferListener {
}
