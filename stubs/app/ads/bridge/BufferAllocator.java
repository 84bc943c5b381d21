package app.ads.bridge;

/** Stand-in for the media player's buffer allocator. */
public class BufferAllocator {
}
