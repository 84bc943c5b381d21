package api.internal;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the Play services record of one listener registration that a ClientRecord keeps by
 * listener key: the method that registered the listener (its required features and auto-resolve
 * setting) and the method that unregisters it and completes the unregistration task.
 */
public class ListenerRegistration {
    public final ApiMethod<Api.AnyClient, Void> registerMethod;
    public final ApiMethod<Api.AnyClient, Boolean> unregisterMethod;

    public ListenerRegistration(ApiMethod<Api.AnyClient, Void> registerMethod, ApiMethod<Api.AnyClient, Boolean> unregisterMethod) {
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
    }
}
