/*
 * Runnable that applies a ConnectionResult to a ConnectionManager2. When l() returns true, it
 * marks the manager connected and then either starts sign-in or requests the remote service with
 * no scopes. Otherwise it reports the result to the ClientConnection registered under the
 * manager's API key.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

public final class ConnectResultHandler implements Runnable {

    public  ConnectionManager2 manager;
    public ConnectionResult connectionResult;

    public ConnectResultHandler(ConnectionManager2 manager, ConnectionResult connectionResult) {
        this.manager = manager;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        if (this.connectionResult.l()) {
            ConnectionManager2.setConnected(this.manager, true);
            if (ConnectionManager2.getClient(this.manager).requiresSignIn()) {
                ConnectionManager2.startSignIn(this.manager);
            } else {
                ConnectionManager2.getClient(this.manager).getRemoteService(null, Collections.emptySet());
            }
        } else ((ClientConnection) ClientRegistry.getClients(this.manager.registry).get(ConnectionManager2.getApiKey(this.manager))).onConnectionFailed(this.connectionResult);
    }
}
