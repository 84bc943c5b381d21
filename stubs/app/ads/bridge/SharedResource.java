// Stand-in for the Mobile Ads SDK's internal SharedResource: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for a resource the Mobile Ads SDK shares between users; close releases it. */
public class SharedResource {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
