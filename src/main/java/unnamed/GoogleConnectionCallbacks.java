/*
 * Forwards Google API connection events into a CompositeApiClient and takes the client's lock
 * around each state change. A suspension toggles a pending flag. The first suspension sets the
 * flag and notifies the suspension target; the next one clears it and passes cause and retry to
 * handleSuspension. Connecting records RESULT_SUCCESS and failing records the given result; both
 * then call checkConnection.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleConnectionCallbacks implements ApiConnectionCallbacks {

    /**
     * This is the client whose lock and state every callback reads and updates.
     */
    public CompositeApiClient callbacks;

    public GoogleConnectionCallbacks(CompositeApiClient client) {
        callbacks = client;
    }

    /**
     * The marker only selects this overload and is not stored.
     */
    public GoogleConnectionCallbacks(CompositeApiClient client, AccessMarker marker) {
        this(client);
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean retry) {
        // Unlocking in finally releases the lock even when the target or handleSuspension throws.
        CompositeApiClient.getLock(callbacks).lock();
        try {
            if (CompositeApiClient.isSuspensionPending(callbacks)) {
                CompositeApiClient.setSuspensionPending(callbacks, false);
                CompositeApiClient.handleSuspension(callbacks, cause, retry);
            } else {
                CompositeApiClient.setSuspensionPending(callbacks, true);
                CompositeApiClient.getSuspensionTarget(callbacks).onConnectionSuspended(cause);
            }
        } finally {
            CompositeApiClient.getLock(callbacks).unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        CompositeApiClient.getLock(callbacks).lock();
        try {
            CompositeApiClient.setConnectionResult(callbacks, ConnectionResult.RESULT_SUCCESS);
            CompositeApiClient.checkConnection(callbacks);
        } finally {
            CompositeApiClient.getLock(callbacks).unlock();
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        CompositeApiClient.getLock(callbacks).lock();
        try {
            CompositeApiClient.setConnectionResult(callbacks, result);
            CompositeApiClient.checkConnection(callbacks);
        } finally {
            CompositeApiClient.getLock(callbacks).unlock();
        }
    }
}
