package api.internal;

import com.google.android.gms.common.ConnectionResult;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that receives a connection result.
 */
public interface ResultListener {

    /**
     * The result is annotated non-null.
     */
    void onResult(@RecentlyNonNull ConnectionResult connectionResult);
}
