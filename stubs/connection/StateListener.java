// Stand-in for the Mobile Ads SDK's internal StateListener: the members the app's copies call, no more.
package connection;

/** Stand-in for the Mobile Ads SDK's listener of a service connection's state. */
public interface StateListener {
    void onStateChanged(boolean state);

    void onError(int code);
}
