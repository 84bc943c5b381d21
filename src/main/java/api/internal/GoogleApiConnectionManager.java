package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 *  Manages the connection of a set of clients; calls are forwarded to the current
 *  connection state.
 */
public final class GoogleApiConnectionManager implements ConnectionController, ManagerCallbacks {

    // Connection state variables. Changes are made while holding the lock.
    public final Lock lock;
    public final Condition connectedCondition;
    public final ConnectionHandler messageHandler;

    /**
     * Volatile so isConnected and execute can read it without the lock; it is replaced only under
     * the lock or in the constructor.
     */
    public volatile ConnectionState currentState;
    public int generation;

    // Fields pertaining to erroneous clients.
    public final Map<Api.AnyClientKey<?>, ConnectionResult> failedConnections = new HashMap<>();
    public final Context context;
    public final ClientOwner owner;
    public final Map<Api.AnyClientKey<?>, Api.Client> clientsByKey;
    public final ClientSettings clientSettings;
    public final Map<Api<?>, Boolean> apiUsage;
    public final Api.AbstractClientBuilder<? extends SignInClient, SignInOptions>
            clientBuilder;
    public final ConnectionFailureHandler failureHandler;
    public final GoogleApiAvailabilityLight apiAvailability;

    public GoogleApiConnectionManager(
            Context context,
            ClientOwner owner,
            Lock lock,
            Looper looper,
            GoogleApiAvailabilityLight apiAvailability,
            Map<Api.AnyClientKey<?>, Api.Client> clientsByKey,
            ClientSettings clientSettings,
            Map<Api<?>, Boolean> apiUsage,
            Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder,
            ArrayList<ConnectionStep> connectionSteps,
            ConnectionFailureHandler failureHandler) {

        this.context = context;
        this.lock = lock;
        this.apiAvailability = apiAvailability;
        this.clientsByKey = clientsByKey;
        this.clientSettings = clientSettings;
        this.apiUsage = apiUsage;
        this.clientBuilder = clientBuilder;
        this.owner = owner;
        this.failureHandler = failureHandler;

        // Attach the manager to the connection steps.
        for (ConnectionStep step : connectionSteps) {
            step.owner = this;
        }

        this.messageHandler = new ConnectionHandler(this, looper);

        // Signalled after every state reset so threads waiting under the lock can recheck the
        // state.
        this.connectedCondition = lock.newCondition();
        // Every manager starts disconnected.
        this.currentState = new DisconnectedConnectionState(this);
    }

    @Override
    public final void dump(String innerPrefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // String.valueOf turns a null prefix into the text "null" before the two-space indent is
        // added; a prefix of "  " gives "    ".
        String  innerNestedPrefix  = String.valueOf(innerPrefix).concat("  ");
        writer.append(innerPrefix).append("mState=").println(this.currentState);
        for (Api<?> api : apiUsage.keySet()) {
            writer.append(innerPrefix).append(api.zad()).println(":"); // zad(): the API's name
            Api.Client client = clientsByKey.get(api.zac()); // zac(): its client key
            Preconditions.checkNotNull(client);
            client.dump(innerNestedPrefix, fd, writer, args);
        }
    }

    /**
     * Asks the current state to connect the clients.
     */
    @Override
    public final void connect() {
        this.currentState.connect();
    }

    /**
     * Disconnects through the current state and, if that succeeds, forgets the clients which
     * ended in an error state.
     */
    @Override
    public final void disconnect() {
        // The error records are kept when the state refuses the disconnect.
        if (this.currentState.onDisconnect()) {
            this.failedConnections.clear();
        }
    }

    /**
     * Returns true if the manager is in the connected state.
     */
    @Override
    public final boolean isConnected() {
        return currentState instanceof ConnectedConnectionState;
    }

    /**
     * Forwards a connection suspension to the current state.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        // Client callbacks are serialised with state changes through the shared lock.
        this.lock.lock();
        try {
            this.currentState.onConnectionSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The failure reason is not used. The new disconnected state is entered and begun
     * while the lock is held, then waiters are woken.
     */
    final void resetState(ConnectionResult failureReason) {
        this.lock.lock();
        try {
            this.currentState = new DisconnectedConnectionState(this);
            this.currentState.begin();
            this.connectedCondition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Forwards a client's connection failure to the current state.
     */
    @Override
    public final void onRemoteFailure(ConnectionResult connectionResult, Api<?> api, boolean oomError) {
        this.lock.lock();
        try {
            this.currentState.onRemoteFailure(connectionResult, api, oomError);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Forwards a client's connection to the current state.
     */
    @Override
    public final void onConnected(Bundle connectionHints) {
        this.lock.lock();
        try {
            this.currentState.onConnected(connectionHints);
        } finally {
            this.lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T apiMethodImpl) {
        // prepare runs before the state sees the call, whatever the state is.
        apiMethodImpl.prepare();
        return this.currentState.execute(apiMethodImpl);
    }
}
