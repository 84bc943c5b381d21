// Stand-in for the push SDK's internal PushManager: the members the app's copies call, no more.
package app.push;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the push SDK's in-app message manager: the click ids already sent, and the
 * logging of request outcomes.
 */
public class PushManager {
    static final String TAG = "PushManager";

    public final Set<String> clickedClickIds = new HashSet<>();

    public static void printRequestSuccess(String request, String response) {
        Log.d(TAG, "Sent " + request + " request, response: " + response);
    }

    public static void printRequestError(String request, int statusCode, String error) {
        Log.e(TAG, "Sending " + request + " request failed with status " + statusCode + ": " + error);
    }
}
