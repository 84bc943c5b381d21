// Stand-in for the push SDK's internal ResultCallback: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's request callback: hears how one request to its server ended.
 */
public abstract class ResultCallback {
    public abstract void onSuccess(String response);

    public abstract void onFailure(int statusCode, String error, Throwable throwable);
}
