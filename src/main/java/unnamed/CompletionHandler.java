/*
 * Handles the completion of an availability task for a ConnectionManager3 owner. While the owner
 * is connecting, it builds a pending map from each sign-in client's key to a connection result. If
 * the owner is connected, it then merges that map into the failed map. All of this runs under the
 * owner's lock, and the stored CompletionSignal is signaled in both branches so a waiting client
 * is released.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Collections;

public final class CompletionHandler implements TaskCompleteListener<Void> {
    public CompletionSignal client;
    public ConnectionManager3 owner;

    public CompletionHandler(ConnectionManager3 authReady, CompletionSignal client) {
        this.owner = authReady;
        this.client = client;
    }

    public final void releaseClient() {
        this.client.signal();
    }

    @Override
    public final void onComplete(@NonNull TaskResult<Void> task) {
        // Held until the finally block, so the reads and replacements of the owner's maps below
        // happen while holding its lock.
        ConnectionManager3.getLock(this.owner).lock();
        try {
            CompletionSignal client;
            // If the owner is no longer connecting, the task result is dropped and only the client
            // is signaled.
            if (!ConnectionManager3.isConnecting(this.owner)) {
                client = this.client;
            } else {
                ApiInstance sigInClient;
                // On success, every sign-in client's key is marked with ConnectionResult.e.
                if (task.isSuccessful()) {
                    ConnectionManager3.setPendingMap(owner, new ArrayMap(ConnectionManager3.getSignInClientMap(this.owner).size()));
                    for (Object o : ConnectionManager3.getSignInClientMap(this.owner).values()) {
                        sigInClient = (ApiInstance) o;
                        ConnectionManager3.getPendingMap(this.owner).put(sigInClient.getApiKey(), ConnectionResult.e);
                    }
                } else if (task.getException() instanceof AvailabilityException) {
                    AvailabilityException availabilityException = (AvailabilityException) task.getException();
                    if (ConnectionManager3.canAutoConnect(this.owner)) {
                        ConnectionManager3.setPendingMap(owner, new ArrayMap(ConnectionManager3.getSignInClientMap(this.owner).size()));
                        for (Object o2 : ConnectionManager3.getSignInClientMap(this.owner).values()) {
                            sigInClient = (ApiInstance) o2;
                            ApiKey apiKey = sigInClient.getApiKey();
                            ConnectionResult connectionResult = availabilityException.getConnectionResult(sigInClient);
                            // Results that checkAcceptableResult accepts are recorded as a new
                            // ConnectionResult with code 16 in place of the reported one. All
                            // other results keep the reported value.
                            if (ConnectionManager3.checkAcceptableResult(this.owner, sigInClient, connectionResult)) {
                                ConnectionManager3.getPendingMap(this.owner).put(apiKey, new ConnectionResult(16));
                            } else {
                                ConnectionManager3.getPendingMap(this.owner).put(apiKey, connectionResult);
                            }
                        }
                    } else {
                        // Without auto-connect, the exception's own map is used as it is.
                        ConnectionManager3.setPendingMap(owner, availabilityException.zzafx());
                    }
                } else {
                    // Any other failure leaves an empty pending map, so nothing is merged below.
                    task.getException();
                    ConnectionManager3.setPendingMap(owner, Collections.emptyMap());
                }
                if (this.owner.isConnected()) {
                    ConnectionManager3.getFailedMap(this.owner).putAll(ConnectionManager3.getPendingMap(this.owner));
                    // Scopes are updated, pending work is flushed and every thread waiting on the
                    // owner's condition is woken, but only when getBestResult is null.
                    if (ConnectionManager3.getBestResult(this.owner) == null) {
                        ConnectionManager3.triggerScopeUpdate(this.owner);
                        ConnectionManager3.triggerFlush(this.owner);
                        ConnectionManager3.getCondition(this.owner).signalAll();
                    }
                }
                client = this.client;
            }
            // Reached in both branches. An exception thrown above skips this call, but the lock is
            // still released.
            client.signal();
        } finally {
            ConnectionManager3.getLock(this.owner).unlock();
        }
    }
}
