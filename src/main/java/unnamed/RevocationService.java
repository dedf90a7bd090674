/*
 * Both calls cross a process boundary and throw RemoteException if the remote side dies.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The sign-in revocation service's binder interface: transaction 1 revokes access, 2 clears it.
 */
public interface RevocationService extends IInterface {
    void revokeAccess() throws RemoteException;

    void clearAccess() throws RemoteException;
}
