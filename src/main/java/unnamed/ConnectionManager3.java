/*
 * Coordinates connecting a group of API clients, tracking each client's connection result and
 * queuing calls until the group is connected. connect resets state and asks the shared
 * ClientRegistry to connect every wrapper, with completion delivered on the looper. Results land
 * in failedMap, and pendingMap covers the sign-in clients. While failedMap is null and connecting
 * is true the manager is awaiting results. Once failedMap is set with no connectionFailure the
 * manager counts as connected, and queued calls can be flushed through execute. Mutable state is
 * read and changed under stateLock in the instance methods, and stateCondition is signalled on
 * disconnect.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionManager3 implements ConnectionEngine
{
    /**
     * Guards the mutable fields below; it must be reentrant because maybeSignIn, areAllSatisfied
     * and getResultFor each acquire it while it may already be held.
     */
    public final Lock stateLock;
    /**
     * Created from stateLock; disconnect signals all waiters on it.
     */
    public final Condition stateCondition;
    public final AvailabilityChecker availability;
    public final ApiClientImpl signInHelper;
    public final Looper looper;
    /**
     * Wrapper for every client passed to the constructor, keyed by client key.
     */
    public final Map<ApiDefinition.ClientKey<?>, ApiClientWrapper<?>> clientMap;
    /**
     * Subset of clientMap holding only clients that require sign-in; sign-in and sign-out act on
     * these alone.
     */
    public final Map<ApiDefinition.ClientKey<?>, ApiClientWrapper<?>> sharedClientMap;
    /**
     * True only for a mixed set: at least one client requires Play Services, at least one does
     * not, and every client that does has its auto-connect flag set.
     */
    public final boolean canAutoConnect;
    public final ClientConfig clientSettings;
    public final Map<ApiDefinition<?>, Boolean> autoConnectFlags;
    public final boolean allowsRecovery;
    public final ClientRegistry registry;
    /**
     * Set by connect, cleared by disconnect and by the static setConnecting.
     */
    public boolean connecting;
    /**
     * Overall failure of the last connection attempt; null means none is recorded.
     */
    public ConnectionResult connectionFailure;
    /**
     * Results for the sign-in clients, filled with error code 4 by maybeSignOut.
     */
    public Map<ApiKey<?>, ConnectionResult> pendingMap;
    /**
     * Per-ApiKey results of the last connection attempt; null until that attempt completes, which
     * is what isAwaitingResults tests.
     */
    public Map<ApiKey<?>, ConnectionResult> failedMap;
    /**
     * Calls enqueued before the group is connected, drained oldest first by flushPendingRequests
     * or cancelled by disconnect.
     */
    public final Queue<ApiCall<?, ?>> pendingQueue;
    /**
     * Listener for the sign-in currently in flight; cancelled and dropped on sign-out and
     * disconnect.
     */
    public SignInListener pendingOperation;
    
    /**
     * Wraps each client from map with its API, callbacks and settings, and derives canAutoConnect.
     * Each client key must map to an API in autoConnectFlags, and each client requiring Play
     * Services needs a flag there, because the Boolean is unboxed.
     */
    public ConnectionManager3(final Context context, final Lock stateLock, final Looper looper, final AvailabilityChecker availability, final Map<ApiDefinition.ClientKey<?>, ApiDefinition.Client> map, final ClientConfig clientSettings, final Map<ApiDefinition<?>, Boolean> autoConnectFlags, final ApiDefinition.ClientBuilder<? extends SignInApiClient, SignInParams> builder, final ArrayList<ApiConnectionCallbacks> list, final ApiClientImpl signInHelper, final boolean allowsRecovery) {
        this.clientMap = new HashMap<ApiDefinition.ClientKey<?>, ApiClientWrapper<?>>();
        this.sharedClientMap = new HashMap<ApiDefinition.ClientKey<?>, ApiClientWrapper<?>>();
        this.pendingQueue = new LinkedList<ApiCall<?, ?>>();
        this.stateLock = stateLock;
        this.looper = looper;
        this.stateCondition = stateLock.newCondition();
        this.availability = availability;
        this.signInHelper = signInHelper;
        this.autoConnectFlags = autoConnectFlags;
        this.clientSettings = clientSettings;
        this.allowsRecovery = allowsRecovery;
        // Reverse lookup from client key to API, so each entry of map can find its API and
        // auto-connect flag.
        final Map<Object, ApiDefinition<?>> apisByKey = new HashMap<>();
        for (final ApiDefinition<?> api : autoConnectFlags.keySet()) {
            apisByKey.put(api.getClientKey(), api);
        }
        final Map<Object, ApiConnectionCallbacks> callbacksByApi = new HashMap<>();
        for (final ApiConnectionCallbacks callbacks : list) {
            callbacksByApi.put(callbacks.api, callbacks);
        }
        // Int flags used as booleans: they start as none required and all required, then each
        // client narrows them.
        int anyRequiresPlayServices = 0;
        int allRequirePlayServices = 1;
        int anyWithoutAutoConnect = 0;
        for (final Map.Entry<ApiDefinition.ClientKey<?>, ApiDefinition.Client> entry : map.entrySet()) {
            final ApiDefinition api = apisByKey.get(entry.getKey());
            final ApiDefinition.Client client = entry.getValue();
            if (client.requiresPlayServices()) {
                if (!this.autoConnectFlags.get(api)) {
                    anyWithoutAutoConnect = 1;
                }
                anyRequiresPlayServices = 1;
            }
            else {
                allRequirePlayServices = 0;
            }
            final ApiConnectionCallbacks callbacks = callbacksByApi.get(api);
            final ApiClientWrapper wrapper = new ApiClientWrapper<>(context, api, looper, client, callbacks, clientSettings, builder);
            clientMap.put(entry.getKey(), wrapper);
            if (client.requiresSignIn()) {
                sharedClientMap.put(entry.getKey(), wrapper);
            }
        }
        int autoConnect;
        // Example: client A (requires Play Services, flag true) and client B (does not) leave the
        // flags at 1, 0, 0, so canAutoConnect is true; if B also required Play Services,
        // allRequirePlayServices stays 1 and the result is false.
        if (anyRequiresPlayServices != 0 && allRequirePlayServices == 0 && anyWithoutAutoConnect == 0) {
            autoConnect = 1;
        }
        else {
            autoConnect = 0;
        }
        canAutoConnect = (autoConnect != 0);
        registry = ClientRegistry.getInstance();
    }

    /**
     * Static accessors and setters for collaborators; none of them acquires stateLock, and each
     * setter returns the value it stored.
     */
    public static ConnectionResult setConnectionFailure(ConnectionManager3 manager, ConnectionResult connectionFailure) {
        manager.connectionFailure = connectionFailure;
        return connectionFailure;
    }

    public static Map setFailedMap(ConnectionManager3 manager, Map failedMap) {
        manager.failedMap = failedMap;
        return failedMap;
    }

    public static Lock getStateLock(ConnectionManager3 manager) {
        return manager.stateLock;
    }

    public static boolean isAcceptableResult(ConnectionManager3 manager, ApiClientWrapper wrapper, ConnectionResult connectionResult) {
        return manager.isAcceptableResult(wrapper, connectionResult);
    }

    // Always clears the flag; the argument is not read.
    public static boolean setConnecting(ConnectionManager3 manager, boolean connecting) {
        manager.connecting = false;
        return false;
    }

    public static Map setPendingMap(ConnectionManager3 manager, Map pendingMap) {
        manager.pendingMap = pendingMap;
        return pendingMap;
    }

    public static boolean isConnecting(ConnectionManager3 manager) {
        return manager.connecting;
    }

    public static Map getClientMap(ConnectionManager3 manager) {
        return manager.clientMap;
    }

    public static Map getFailedMap(ConnectionManager3 manager) {
        return manager.failedMap;
    }

    public static boolean getCanAutoConnect(ConnectionManager3 manager) {
        return manager.canAutoConnect;
    }

    public static ConnectionResult findBestResult(ConnectionManager3 manager) {
        return manager.findBestResult();
    }

    public static Map getPendingMap(ConnectionManager3 manager) {
        return manager.pendingMap;
    }

    public static ConnectionResult getConnectionFailure(ConnectionManager3 manager) {
        return manager.connectionFailure;
    }

    public static void updateRequiredScopes(ConnectionManager3 manager) {
        manager.updateRequiredScopes();
    }

    public static void flushPendingRequests(ConnectionManager3 manager) {
        manager.flushPendingRequests();
    }

    public static ApiClientImpl getSignInHelper(ConnectionManager3 manager) {
        return manager.signInHelper;
    }

    public static Condition getStateCondition(ConnectionManager3 manager) {
        return manager.stateCondition;
    }

    public static Map getSharedClientMap(ConnectionManager3 manager) {
        return manager.sharedClientMap;
    }

    @Nullable
    public final ConnectionResult getResultFor(@NonNull ApiDefinition.ClientKey<?> client) {
        stateLock.lock();
        try {
            ApiClientWrapper<?> wrapper = clientMap.get(client);
            if (failedMap != null && wrapper != null) {
                return failedMap.get(wrapper.getApiKey());
            }
            return null;
        }
        finally {
            stateLock.unlock();
        }
    }

    @Nullable
    public final ConnectionResult getResultForApi(@NonNull ApiDefinition<?> api) {
        return this.getResultFor(api.getClientKey());
    }

    @Override
    public final <A extends ApiDefinition.AnyClient, T extends ApiCall<? extends ApiResult, A>> T execute(@NonNull T t) {
        ApiDefinition.ClientKey clientKey = t.getClientKey();
        if (allowsRecovery && cancelIfDisconnected(t)) {
            return t;
        }
        signInHelper.callTracker.register(t);
        clientMap.get(clientKey).doWrite(t);
        return t;
    }

    @Override
    public final void maybeSignOut() {
        stateLock.lock();
        try {
            registry.clearSignIn();
            if (pendingOperation != null) {
                pendingOperation.cancel();
                pendingOperation = null;
            }
            if (pendingMap == null) {
                // Sized to the number of sign-in clients it will hold.
                pendingMap = new ArrayMap<>(sharedClientMap.size());
            }
            ConnectionResult connectionResult = new ConnectionResult(4);
            Iterator<ApiClientWrapper<?>> iterator = sharedClientMap.values().iterator();
            while (iterator.hasNext()) {
                pendingMap.put(iterator.next().getApiKey(), connectionResult);
            }
            // Merged into the visible results only when an attempt has finished; otherwise
            // failedMap stays null and the manager keeps awaiting results.
            if (failedMap != null) {
                failedMap.putAll(pendingMap);
            }
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public final void dump(final String s, final FileDescriptor fileDescriptor, final PrintWriter printWriter, final String[] array) {
    }

    @Override
    public final boolean maybeSignIn(final SignInCallback callback) {
        stateLock.lock();
        try {
            if (!this.connecting || this.areAllSatisfied()) {
                return false;
            }
            this.registry.prepareConnect();
            this.pendingOperation = new SignInListener(this, callback);
            this.registry.connectAll(this.sharedClientMap.values())
                    .addOnCompleteListener(new LooperExecutor(this.looper), this.pendingOperation);
            return true;
        } finally {
            this.stateLock.unlock();
        }
    }

    /**
     * True only for a failed result with no resolution, from an auto-connect API whose client
     * requires Play Services, and whose error code the availability checker calls user-resolvable.
     */
    public final boolean isAcceptableResult(final ApiClientWrapper<?> wrapper, final ConnectionResult connectionResult) {
        return !connectionResult.isSuccess() && !connectionResult.hasResolution() && this.autoConnectFlags.get(wrapper.getApi()) && wrapper.getClient().requiresPlayServices() && this.availability.isUserResolvableError(connectionResult.getErrorCode());
    }

    @Override
    public final ConnectionResult blockingConnect() {
        this.connect();
        while (this.isAwaitingResults()) {
            try {
                this.stateCondition.await();
            } catch (final InterruptedException ex) {
                // Restores the interrupt status before returning code 15, so callers can still see
                // the interruption.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (this.isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        ConnectionResult connectionFailure;
        if ((connectionFailure = this.connectionFailure) == null) {
            connectionFailure = new ConnectionResult(13, null);
        }
        return connectionFailure;
    }

    @Override
    public final <A extends ApiDefinition.AnyClient, R extends ApiResult, T extends ApiCall<R, A>> T enqueue(@NonNull final T t) {
        // With recovery allowed, a code 4 result fails the call here, and the call is neither
        // queued nor sent.
        if (!this.allowsRecovery || !this.cancelIfDisconnected(t)) {
            if (!this.isConnected()) {
                this.pendingQueue.add(t);
                return t;
            }
            this.signInHelper.callTracker.register(t);
            this.clientMap.get(t.getClientKey()).doRead(t);
        }
        return t;
    }

    @Override
    public final void refresh() {
    }

    /**
     * Returns true after failing the call with a code 4 Status that carries the registry's
     * resolution intent for the client's ApiKey. Returns false when no result is recorded, for
     * example before the first attempt completes.
     */
    public final <T extends ApiCall<? extends ApiResult, ? extends ApiDefinition.AnyClient>> boolean cancelIfDisconnected(@NonNull T t) {
        ApiDefinition.ClientKey client = t.getClientKey();
        ConnectionResult resultFor = this.getResultFor(client);
        if (resultFor != null && resultFor.getErrorCode() == 4) {
            t.setFailedResult(new Status(4, null, this.registry.getResolutionIntent(this.clientMap.get(client)
                    .getApiKey(), System.identityHashCode(this.signInHelper))));
            return true;
        }
        return false;
    }

    @Override
    public final void connect() {
        this.stateLock.lock();
        try {
            if (!this.connecting) {
                this.connecting = true;
                // Clearing failedMap puts the manager back in the awaiting state until new results
                // are stored.
                this.failedMap = null;
                this.pendingMap = null;
                this.pendingOperation = null;
                this.connectionFailure = null;
                this.registry.prepareConnect();
                this.registry.connectAll(this.clientMap.values())
                        .addOnCompleteListener(new LooperExecutor(this.looper), new ConnectListener(this, null));
            }
        } finally {
            this.stateLock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        stateLock.lock();
        try {
            connecting = false;
            failedMap = null;
            pendingMap = null;
            if (pendingOperation != null) {
                pendingOperation.cancel();
                pendingOperation = null;
            }
            connectionFailure = null;

            while (!pendingQueue.isEmpty()) {
                ApiCall<?, ?> call = pendingQueue.remove();
                call.setDeathListener((DeathListener) null);
                call.cancel();
            }
            // After this, isAwaitingResults is false because connecting is false, so a
            // blockingConnect loop stops waiting.
            stateCondition.signalAll();
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Pending means an attempt is running and no results are stored yet.
     */
    public final boolean isAwaitingResults() {
        this.stateLock.lock();
        try {
            return this.failedMap == null && this.connecting;
        } finally {
            this.stateLock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        stateLock.lock();
        try {
            return failedMap != null && connectionFailure == null;
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * True only when connecting, recovery is allowed and every sign-in client has a successful
     * result; with no sign-in clients those first two conditions are enough.
     */
    public final boolean areAllSatisfied() {
        stateLock.lock();
        try {
            if (connecting) {
                if (allowsRecovery) {
                    for (ApiDefinition.ClientKey<?> client : sharedClientMap.keySet()) {
                        ConnectionResult result = getResultFor(client);
                        if (result == null || !result.isSuccess()) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Stores in signInHelper the required scopes plus the scopes of each optional API whose client
     * connected successfully; with no client settings the set is empty. Before results exist
     * getResultForApi returns null, so only the required scopes are kept.
     */
    public final void updateRequiredScopes() {
        Set scopes;
        if (clientSettings == null) {
            signInHelper.requiredScopes = Collections.emptySet();
            return;
        }
        Set hashSet = new HashSet<>(clientSettings.getRequiredScopes());
        Map options = clientSettings.getOptionalApiSettings();
        Set<ApiDefinition> optionsKeys = options.keySet();
        for (ApiDefinition api : optionsKeys) {
            ConnectionResult result = getResultForApi(api);
            if (result != null && result.isSuccess()) {
                hashSet.addAll(((OptionalApiSettings) options.get(api)).scopes);
            }
        }
        scopes = hashSet;
        signInHelper.requiredScopes = scopes;
    }

    /**
     * Drains the queue oldest first through execute, then reports the connection to signInHelper
     * with no bundle. With recovery allowed, queued calls to a code 4 client are failed there.
     */
    public final void flushPendingRequests() {
        while (!this.pendingQueue.isEmpty()) {
            this.execute(this.pendingQueue.remove());
        }
        this.signInHelper.onConnected((Bundle) null);
    }

    @Nullable
    public final ConnectionResult findBestResult() {
        final Iterator<ApiClientWrapper<?>> iterator = this.clientMap.values().iterator();
        ConnectionResult bestResult = null;
        ConnectionResult bestSignInResult = null;
        int bestPriority = 0;
        int bestSignInPriority = 0;
        while (iterator.hasNext()) {
            ApiClientWrapper<?> wrapper = iterator.next();
            ApiDefinition api = wrapper.getApi();
            ApiKey<?> apiKey = wrapper.getApiKey();
            ConnectionResult result = this.failedMap.get(apiKey);
            if (!result.isSuccess() && (!this.autoConnectFlags.get(api) || result.hasResolution() || this.availability.isUserResolvableError(result.getErrorCode()))) {
                // With recovery allowed, code 4 results go to a separate sign-in bucket; within
                // each bucket the lowest priority number wins and ties keep the first seen.
                if (result.getErrorCode() == 4 && this.allowsRecovery) {
                    final int priority = api.getClientBuilder().getPriority();
                    if (bestSignInResult != null && bestSignInPriority <= priority) {
                        continue;
                    }
                    bestSignInResult = result;
                    bestSignInPriority = priority;
                }
                else {
                    final int priority = api.getClientBuilder().getPriority();
                    if (bestResult != null && bestPriority <= priority) {
                        continue;
                    }
                    bestResult = result;
                    bestPriority = priority;
                }
            }
        }
        // Example: a general priority of 3 and a sign-in priority of 1 return the sign-in result;
        // equal priorities return the general one.
        if (bestResult != null && bestSignInResult != null && bestPriority > bestSignInPriority) {
            return bestSignInResult;
        }
        return bestResult;
    }
}
