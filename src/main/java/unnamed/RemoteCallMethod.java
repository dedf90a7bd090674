package unnamed;

import android.os.RemoteException;

/**
 * Subclasses perform the remote call against the client and report the outcome through taskSource.
 */
public abstract class RemoteCallMethod<A extends GoogleApi.ApiOptions, L> {
    public abstract void doExecute(A client, TaskSource<Void> taskSource) throws RemoteException;

    public final void notSupported() {
        // "throw null" raises a NullPointerException, so every call fails.
        throw null;
    }
}
