package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * API method built from a {@link ApiMethod.MethodBuilder}: runs the builder's runner on the client.
 */
public final class ServiceRegisterTask extends ApiMethod {

    public final ApiMethod.MethodBuilder holder;

    public ServiceRegisterTask(
            ApiMethod.MethodBuilder holder,
            Feature[] requiredFeatures,
            boolean autoResolve, int featureCount) {
        super(requiredFeatures, autoResolve, featureCount);
        this.holder = holder;
    }

    @Override
    public final void execute(Api.AnyClient client, TaskCompletionSource taskSource) throws RemoteException {
        // The builder's runner passes its value to the client's service and completes the task.
        holder.runner.accept(client, taskSource);
    }
}
