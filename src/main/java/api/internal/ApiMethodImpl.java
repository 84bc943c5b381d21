/*
 * Base for an API call bound to the client found by clientKey: subclasses put the remote work in
 * doExecute, and execute turns remote failures into a failed result on this pending result. A
 * DeadObjectException is recorded and also rethrown so the caller learns the connection is gone,
 * while any other RemoteException is only recorded.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A call on the client of clientKey whose result arrives as a pending result; a failed call
 * delivers the failed result made from its status.
 */
public abstract class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
    /**
     * Tells the caller which client instance execute must be handed.
     */
    public final Api.AnyClientKey<A> clientKey;
    /** The tracker that holds this call while it is pending. */
    public final AtomicReference<TrackerListener> releaseListener = new AtomicReference<>();

    public ApiMethodImpl(Api.AnyClientKey<A> clientKey, Looper looper) {
        super(looper);
        this.clientKey = clientKey;
    }

    /**
     * Only RemoteException is caught by execute; runtime exceptions thrown here pass straight
     * through it.
     */
    protected abstract void doExecute(A client) throws RemoteException;

    /** Hook run before the call reaches the connection state. */
    public void prepare() {
    }

    public final void execute(A client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            setFailedResult(ApiMethodTask.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            setFailedResult(ApiMethodTask.toStatus(e));
        }
    }

    /**
     * createFailedResult comes from BasePendingResult and builds a result of the call's type
     * carrying this status.
     */
    public final void setFailedResult(Status status) {
        setResult(createFailedResult(status));
    }
}
