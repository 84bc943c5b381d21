package api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that receives a connection result.
 */
public interface ResultListener {

    /**
     * The result is annotated non-null.
     */
    void onResult(@RecentlyNonNull w4.b_2 connectionResult);
}
