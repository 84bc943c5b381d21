package api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback that receives a connection result.
 */
public interface ResultListener {

    /**
     * The result is annotated non-null.
     */
    void onResult(@RecentlyNonNull ConnectionResult connectionResult);
}
