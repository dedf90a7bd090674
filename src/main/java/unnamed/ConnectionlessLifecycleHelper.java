/*
 * Ties a ClientRegistry to an activity's lifecycle. register attaches one helper per lifecycle
 * host and records API keys on it. The lifecycle callbacks then start, stop or clear the
 * registry's client work. Starts on start and resume happen only once at least one key has been
 * added.
 */
package unnamed;

import android.app.Activity;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public class ConnectionlessLifecycleHelper extends BaseLifecycleCallback {
    public final ArraySet<ApiKey<?>> apiKeys = new ArraySet<>();
    public ClientRegistry client;

    public ConnectionlessLifecycleHelper(LifecycleHost lifecycleHost) {
        super(lifecycleHost);
        // The constructor registers the helper under the same tag that register looks up, so later
        // register calls on the same activity reuse this helper.
        this.host.addCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void register(Activity activity, ClientRegistry clientRegistry, ApiKey<?> apiKey) {
        LifecycleCallback.getFragment(activity);
        LifecycleHost fragment = LifecycleCallback.getFragment(activity);
        ConnectionlessLifecycleHelper connectionlessLifecycleHelper = fragment.findCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (connectionlessLifecycleHelper == null) {
            connectionlessLifecycleHelper = new ConnectionlessLifecycleHelper(fragment);
        }
        // A reused helper has its registry replaced by the newest one passed in.
        connectionlessLifecycleHelper.client = clientRegistry;
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        // ArraySet ignores a key that is already present.
        connectionlessLifecycleHelper.apiKeys.add(apiKey);
        clientRegistry.startClient(connectionlessLifecycleHelper);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult, int i) {
        this.client.onConnectionFailed(connectionResult, i);
    }

    @Override
    public final void onStart() {
        super.onStart();
        startClientIfNeeded();
    }

    @Override
    public final void onResume() {
        super.onResume();
        startClientIfNeeded();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.client.stopClient(this);
    }

    @Override
    public final void onDestroy() {
        this.client.clearClients();
    }

    public final ArraySet<ApiKey<?>> getApiKeys() {
        return this.apiKeys;
    }

    public final void startClientIfNeeded() {
        if (!this.apiKeys.isEmpty()) {
            this.client.startClient(this);
        }
    }
}
