/*
 * Coordinates a client connection as a state machine. The current ConnectionState object receives
 * every public request and client callback, and the transition methods swap it for a Disconnected,
 * Connecting or Connected state. Transitions and forwarded callbacks run while holding the shared
 * lock, and each transition signals condition so that blockingConnect rechecks the state.
 * Exceptions and tasks are handed to ConnectionHandler as messages on the given looper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionCoordinator implements ConnectionStage, ClientFailureListener {
    public int count;
    /**
     * Per-client connection results; cleared when the current state accepts a disconnect.
     */
    public final Map<GoogleApi.ClientKey<?>, ConnectionResult> connectionResults = new HashMap<>();
    /**
     * Last failure recorded by setFailure; blockingConnect returns it when the connection does not
     * end up connected.
     */
    public ConnectionResult connectionResult = null;
    public final ConnectionCallbacks callbacks;
    public final Context context;
    public final Lock lock;
    public final ConnectionManager manager;
    public final ClientSettings clientSettings;
    public final ConnectionHandler handler;
    public final Map<GoogleApi.ClientKey<?>, GoogleApi.ResultItem> clients;
    public final Condition condition;
    public ConnectionHelper connectionHelper;
    public Map<GoogleApi<?>, Boolean> optionalApis;
    public GoogleApi.ClientBuilder<? extends Client, ClientCallbacks> clientBuilder;
    /**
     * Volatile, so isConnected, isConnecting and the unlocked forwarding methods see the latest
     * state without taking the lock.
     */
    public volatile ConnectionState currentState;

    /**
     * Stores the failure and moves to a started disconnected state; the stored result is what
     * blockingConnect reports afterwards.
     */
    public final void setFailure(ConnectionResult result) {
        this.lock.lock();
        try {
            this.connectionResult = result;
            this.currentState = new DisconnectedState(this);
            this.currentState.start();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void transitionToConnecting() {
        this.lock.lock();
        try {
            this.currentState = new ConnectingState(this, this.connectionHelper, this.optionalApis, this.clientSettings, this.clientBuilder, this.lock, this.context);
            this.currentState.start();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void transitionToConnected() {
        this.lock.lock();
        try {
            // The manager is told of the connection before the connected state starts.
            this.manager.onConnected();
            this.currentState = new ConnectedState(this);
            this.currentState.start();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public ConnectionCoordinator(Context context, ConnectionManager manager, Lock lock, Looper looper, ClientSettings clientSettings, Map<GoogleApi.ClientKey<?>, GoogleApi.ResultItem> clients, ConnectionHelper connectionHelper, Map<GoogleApi<?>, Boolean> optionalApis, GoogleApi.ClientBuilder<? extends Client, ClientCallbacks> clientBuilder, ArrayList<ConnectionListener> listeners, ConnectionCallbacks callbacks) {
        this.context = context;
        this.lock = lock;
        this.clientSettings = clientSettings;
        this.clients = clients;
        this.connectionHelper = connectionHelper;
        this.optionalApis = optionalApis;
        this.clientBuilder = clientBuilder;
        this.manager = manager;
        this.callbacks = callbacks;
        // Every listener is attached to this coordinator before the handler, condition and initial
        // state exist.
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            ConnectionListener connectionListener = listeners.get(i);
            i++;
            connectionListener.attach(this);
        }
        this.handler = new ConnectionHandler(this, looper);
        this.condition = lock.newCondition();
        // The initial disconnected state is not started here, unlike the states set by the
        // transition methods.
        this.currentState = new DisconnectedState(this);
    }

    public static Lock getLock(ConnectionCoordinator coordinator) {
        return coordinator.lock;
    }

    public static ConnectionState getCurrentState(ConnectionCoordinator coordinator) {
        return coordinator.currentState;
    }

    @Override
    public final void onClientFailed(@NonNull ConnectionResult result, @NonNull GoogleApi<?> googleApi, boolean flag) {
        this.lock.lock();
        try {
            this.currentState.onClientFailed(result, googleApi, flag);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.lock.lock();
        try {
            this.currentState.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.lock.lock();
        try {
            this.currentState.onConnectionSuspended(i);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final <A extends GoogleApi.ApiOptions, T extends ApiCallBase<? extends Result, A>> T enqueue(@NonNull T t) {
        // prepare runs on the call before the current state decides whether to queue it or run it.
        t.prepare();
        return this.currentState.enqueue(t);
    }

    @Override
    public final <A extends GoogleApi.ApiOptions, R extends Result, T extends ApiCallBase<R, A>> T execute(@NonNull T t) {
        t.prepare();
        return this.currentState.execute(t);
    }

    @Override
    public final boolean isConnected() {
        return this.currentState instanceof ConnectedState;
    }

    @Override
    public final void connect() {
        this.currentState.connect();
    }

    @Override
    public final void disconnect() {
        // The current state reports whether it disconnected, and the results are cleared only when
        // it returns true.
        if (this.currentState.disconnect()) {
            this.connectionResults.clear();
        }
    }

    public final void postException(RuntimeException runtimeException) {
        // Both post methods hand their object to ConnectionHandler on the looper thread, using
        // message code 2 for exceptions and 1 for tasks.
        Message obtainMessage = this.handler.obtainMessage(2, runtimeException);
        this.handler.sendMessage(obtainMessage);
    }

    public final void postCallback(BaseTask baseTask) {
        Message obtainMessage = this.handler.obtainMessage(1, baseTask);
        this.handler.sendMessage(obtainMessage);
    }

    public final boolean isConnecting() {
        return this.currentState instanceof ConnectingState;
    }

    @Override
    public final boolean isBlocked(ConnectionRequest connectionRequest) {
        return false;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // Each client's dump is indented two spaces deeper. clients must hold an entry for every
        // optional API's key, because the lookup result is used directly.
        String innerPrefix = String.valueOf(prefix).concat("  ");
        printWriter.append(prefix).append("mState=").println(this.currentState);
        for (GoogleApi<?> api : this.optionalApis.keySet()) {
            printWriter.append(prefix).append(api.getName()).println(":");
            this.clients.get(api.getClientKey()).dump(innerPrefix, fileDescriptor, printWriter, args);
        }
    }

    @Override
    public final void refresh() {
        // Only a connected state is refreshed; in any other state the call does nothing.
        if (isConnected()) {
            ((ConnectedState) this.currentState).refresh();
        }
    }

    @Override
    public final ConnectionResult blockingConnect() {
        // Starts connecting, then waits on condition for as long as the state is connecting; the
        // signalAll in each transition wakes the loop to recheck.
        connect();
        while (isConnecting()) {
            try {
                this.condition.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers can still see it, and a
                // ConnectionResult with code 15 is returned.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        ConnectionResult result = this.connectionResult;
        // With no recorded failure, the result falls back to code 13.
        return result != null ? result : new ConnectionResult(13, null);
    }
}
