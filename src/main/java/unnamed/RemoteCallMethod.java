/*
 * Base for remote calls that run with an options object of type A and report through a
 * TaskCompletionSource; subclasses supply doExecute.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteCallMethod<A extends Api.ApiOptions, L> {
    public abstract void doExecute(A client, TaskCompletionSource<Void> taskSource) throws RemoteException;

    public final void notSupported() {
        // Throwing null raises a NullPointerException, so every call to notSupported fails.
        throw null;
    }
}
