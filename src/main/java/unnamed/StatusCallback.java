/*
 * Bridges the IStatusCallback binder interface to a ResultHolder. The holder passed to the
 * constructor is stored, and each onResult call sets the delivered Status as its result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class StatusCallback extends IStatusCallback.Stub {
    /**
     * Set once in the constructor and read by every onResult call.
     */
    public ResultHolder<Status> callback;

    public StatusCallback(ResultHolder<Status> callback) {
        this.callback = callback;
    }

    /**
     * The holder must be a StatusPendingResult and the status a Status. Other holders throw
     * ClassCastException.
     */
    @Override
    public final void onResult(Status status) throws RemoteException {
        ((StatusPendingResult) this.callback).setResult((Status) status);
    }
}
