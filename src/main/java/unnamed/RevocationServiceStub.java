/*
 * Binder stub registered under the IRevocationService descriptor. It hands each incoming
 * transaction first to BaseStub and, if BaseStub does not handle it, maps code 1 to revokeAccess
 * and code 2 to clearAccess, which subclasses implement.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class RevocationServiceStub
        extends BaseStub
        implements RevocationService {
    public RevocationServiceStub() {
        attachInterface(this, "com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // When the BaseStub handler reports that it took the code, the switch is skipped and true
        // is returned.
        if (dispatchTransact(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                revokeAccess();
                return true;
            case 2:
                clearAccess();
                return true;
            // Any other code returns false, which reports the transaction as not handled.
            default:
                return false;
        }
    }
}
