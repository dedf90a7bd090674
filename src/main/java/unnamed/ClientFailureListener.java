/*
 * Connection callbacks extended with one failure hook that receives the connection result, the API
 * and a flag.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ClientFailureListener extends GoogleApiClient.ConnectionCallbacks {
    void onClientFailed(ConnectionResult connectionResult, Api<?> googleApi, boolean flag);
}
