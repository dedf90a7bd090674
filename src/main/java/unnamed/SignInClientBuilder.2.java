package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends ApiDefinition.ClientBuilder {

    @Override
    public final List getImpliedScopes(@Nullable Object obj) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return googleSignInOptions == null ? Collections.emptyList() : googleSignInOptions.getScopes();
    }

    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig config, @Nullable Object obj, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new SignInClientImpl(context, looper, config, googleSignInOptions, callbacks, failedListener);
    }
}
