/*
 * Its factory method builds a ServiceClient from the context, looper, settings and both connection
 * callbacks; optionsObject goes unused.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends eg.b {
    @Override
    public final eg.f a(Context xxx, Looper looper, ApiClientSettings settings, Object optionsObject, hg.b connectionCallbacks, hg.c onConnectionFailedListener) {
        return new ServiceClient(xxx, looper, settings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
