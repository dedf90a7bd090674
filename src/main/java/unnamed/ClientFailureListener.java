package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection callbacks that also report a client failure along with the API it came from.
 */
public interface ClientFailureListener extends GoogleApiClient.ConnectionCallbacks {
    void onClientFailed(ConnectionResult connectionResult, GoogleApi<?> googleApi, boolean flag);
}
