package unnamed;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends GoogleApi.ClientBuilder {
    @Override
    public final GoogleApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object
            options, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // options must be AuthApi.SignInOptions. Any other type raises ClassCastException, while
        // null passes through.
        AuthApi.SignInOptions signInOptions = (AuthApi.SignInOptions) options;
        return new AuthSignInClient(context, looper, clientSettings, signInOptions, connectedListener, onConnectionFailedListener);
    }
}
