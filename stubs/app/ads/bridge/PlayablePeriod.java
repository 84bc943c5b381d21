package app.ads.bridge;

/** Stand-in for the media player's media period. */
public interface PlayablePeriod {
}
