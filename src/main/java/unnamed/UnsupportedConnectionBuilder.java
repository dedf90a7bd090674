package unnamed;

import android.content.Context;
import android.os.Looper;

public final class UnsupportedConnectionBuilder extends ClientApi.ClientBuilder
{
    @Override
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener)
    {
        // This builder never yields a client: every call throws NoSuchMethodError.
        throw new NoSuchMethodError();
    }
}
