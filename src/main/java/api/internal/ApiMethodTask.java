/*
 * Base for tasks run against a client record. Subclasses execute the call, fail it with a status
 * or an exception, and register its result with result callbacks. The status code given to the
 * constructor is kept for them to read.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Task that runs an API call on a client record and reports its outcome.
 */
public abstract class ApiMethodTask {
    public final int statusCode;

    public ApiMethodTask(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Builds a REMOTE_EXCEPTION status from the simple class name, ": " and the localized message,
     * so a RemoteException with message "gone" gives "RemoteException: gone".
     */
    public static Status toStatus(RemoteException ex) {
        String message = ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage();
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, message);
    }

    public abstract void onFailure(Status status);

    public abstract void run(ClientRecord<?> callback) throws DeadObjectException;

    public abstract void setResult(ResultCallbacks callbacks, boolean primary);

    public abstract void onException(Exception exception);
}
