/*
 * Receives the result of a remote service's setup once it has started, together with what the
 * caller needs to use the service.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives a remote service's post-init result: the status, the service binder, its parameters and the service id.
 */
public interface ClientCallbacks {
    /**
     * statusCode tells whether setup worked; service is the binder to call, and serviceId tells
     * which service answered.
     */
    void onPostInitComplete(int statusCode, IBinder service, Bundle params, int serviceId);
}
