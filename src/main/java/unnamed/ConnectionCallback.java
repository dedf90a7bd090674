/*
 * Connection callback that, once connected, passes the client currently held in clientRef and the
 * listener to ApiClientImpl.handleConnected; suspension is ignored.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionCallback implements ApiClient.ConnectionCallbacks
{
    public ApiClientImpl helper;
    public AtomicReference clientRef;
    public PendingStatus listener;
    
    public ConnectionCallback(final ApiClientImpl helper, final AtomicReference clientRef, final PendingStatus listener) {
        this.helper=helper;
        this.clientRef=clientRef;
        this.listener=listener;
    }
    
    @Override
    public final void onConnectionSuspended(final int cause) {
    }
    
    @Override
    public final void onConnected(final Bundle bundle) {
        // The reference is read only here, so it can be filled after this callback is built but
        // must be set before the connection completes.
        ApiClientImpl.handleConnected(helper,(ApiClient)clientRef.get(),listener,true);
    }
}
