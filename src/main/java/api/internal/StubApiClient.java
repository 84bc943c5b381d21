/*
 * Api.Client and ServiceConnection with no real connection. Queries about sign-in, accounts,
 * scopes and features return false, zero, null or empty values. The connect, disconnect,
 * connection-status, endpoint and service-connection methods throw NullPointerException.
 */
package api.internal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Placeholder client: most methods return empty values, the connection methods throw.
 */
public final class StubApiClient implements ServiceConnection, Api.Client {

    @Override
    public final boolean isConnected() {
        // throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Both disconnect overloads throw, so any code that disconnects each of its clients stops with
     * a NullPointerException at this one.
     */
    @Override
    public final void disconnect(@RecentlyNonNull String reason) {
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        throw null;
    }

    @Override
    public final void connect(@RecentlyNonNull BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        throw null;
    }

    @Override
    public final void disconnect() {
        throw null;
    }

    /**
     * Does nothing, so the sign-out callbacks passed in are never called.
     */
    @Override
    public final void onUserSignOut(@RecentlyNonNull BaseGmsClient.SignOutCallbacks callbacks) {
    }

    /**
     * Returns false, as requiresAccount and providesSignIn do, so this client never asks for
     * sign-in or an account.
     */
    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        // An empty, immutable set: no scopes are needed.
        return Collections.emptySet();
    }

    /**
     * Does nothing; the accessor and scopes are ignored.
     */
    @Override
    public final void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
    }

    /**
     * Writes nothing to the dump output.
     */
    @Override
    public final void dump(@RecentlyNonNull String prefix,
                        FileDescriptor fd,
                        @RecentlyNonNull PrintWriter printWriter,
                        String[] args) {
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final int getMinApkVersion() {
        // Reports zero as the minimum version.
        return 0;
    }

    @RecentlyNonNull
    @Override
    public final Feature[] getAvailableFeatures() {
        // A new empty array is made on each call, here and in getRequiredFeatures, so one caller
        // changing it cannot affect another.
        return new Feature[0];
    }

    @RecentlyNonNull
    @Override
    public final Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final IBinder getServiceBrokerBinder() {
        // No broker binder is returned.
        return null;
    }

    @RecentlyNonNull
    @Override
    public final String getEndpointPackageName() {
        // Declared non-null, so it throws instead of returning null as getLastDisconnectMessage() does.
        throw null;
    }

    @RecentlyNullable
    @Override
    public final String getLastDisconnectMessage() {
        return null;
    }

    /**
     * Both ServiceConnection callbacks throw, so if the system calls back on this object as a
     * bound connection, that callback fails.
     */
    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName name, @RecentlyNonNull IBinder service) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName name) {
        throw null;
    }

    @RecentlyNonNull
    @Override
    public final Intent getSignInIntent() {
        // Returns an empty Intent with no action or component.
        return new Intent();
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }
}
