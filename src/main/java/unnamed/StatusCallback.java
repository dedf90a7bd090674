package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusCallback extends BaseStatusCallback {
    public StatusResultHolder callback;

    public StatusCallback(StatusResultHolder callback) {
        this.callback = callback;
    }

    /**
     * The holder must be a StatusPendingResult and the status a StatusResult. Other types throw
     * ClassCastException.
     */
    @Override
    public final void onResult(Status status) throws RemoteException {
        ((StatusPendingResult) this.callback).setResult((StatusResult) status);
    }
}
