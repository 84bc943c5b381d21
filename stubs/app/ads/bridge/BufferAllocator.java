// Stand-in for the Mobile Ads SDK's internal BufferAllocator: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's buffer allocator. */
public class BufferAllocator {
}
