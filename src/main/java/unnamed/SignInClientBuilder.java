/*
 * Builds the sign-in client. getImpliedScopes returns the scopes of the GoogleSignInOptions, or an
 * empty list when none are given. buildClient casts the options to AuthApi.SignInOptions and
 * creates an AuthSignInClient with the given context, looper, settings and listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends GoogleApi.ClientBuilder {

    @Override
    public final List getImpliedScopes(@Nullable Object obj) {
        // A non-null argument of any other type throws ClassCastException.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return googleSignInOptions == null ? Collections.emptyList() : googleSignInOptions.getScopes();
    }

    @Override
    public final GoogleApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object
            options, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        AuthApi.SignInOptions signInOptions = (AuthApi.SignInOptions) options;
        return new AuthSignInClient(context, looper, clientSettings, signInOptions, connectedListener, onConnectionFailedListener);
    }
}
