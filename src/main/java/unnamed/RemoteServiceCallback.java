/*
 * Binder-side stub that hands a Google Play services remote service handle to the client callbacks
 * once, tagged with the service id given at construction. After the first onPostInitComplete the
 * callback reference is cleared, so a second call fails the null precondition. The zza variant
 * that carries connection info routes through that same path, while the account-validation zza
 * variant only logs.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzb;

public final class RemoteServiceCallback extends GmsCallbacksStub {

    public final int serviceId;
    public ClientCallbacks callback;

    /**
     * callbacks must be non-null at first; serviceId is passed back unchanged with the completion.
     */
    public RemoteServiceCallback(@NonNull ClientCallbacks callbacks, int serviceId) {
        this.callback = callbacks;
        this.serviceId = serviceId;
    }

    @Override
    @BinderThread
    public final void onPostInitComplete(int statusCode, @NonNull IBinder service, @Nullable Bundle params) {
        Preconditions.checkNotNull(callback, "onPostInitComplete can be called only once per call" + " to getRemoteService");
        // The callback runs on the binder thread, so the client must move any UI work elsewhere.
        callback.onPostInitComplete(statusCode, service, params, serviceId);
        callback = null;
    }

    @Override
    @BinderThread
    public final void zza(int statusCode, @Nullable Bundle params) {
        Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
    }

    @Override
    @BinderThread
    public final void zza(int statusCode, @NonNull IBinder service, @Nullable zzb connectionInfo) {
        // The variant that also carries connection details; their parameters are not public, so none are passed.
        onPostInitComplete(statusCode, service, null);
    }
}
