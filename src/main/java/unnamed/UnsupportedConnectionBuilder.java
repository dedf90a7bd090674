/*
 * Client builder for a Google Play services Api whose buildClient always throws NoSuchMethodError,
 * so any attempt to build a client through it fails at that call.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class UnsupportedConnectionBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener)
    {
        throw new NoSuchMethodError();
    }
}
