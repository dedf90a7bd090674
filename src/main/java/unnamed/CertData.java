/*
 * Declares the two calls a remote certificate object answers over Binder; either one throws
 * RemoteException when the call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface of a signing certificate (ICertData): its bytes, wrapped, and its hash.
 */
public interface CertData extends IInterface {
    /**
     * The bytes come back wrapped as an IObjectWrapper rather than as an array.
     */
    IObjectWrapper getCertBytes() throws RemoteException;

    /**
     * Returns only the certificate's hash code, not its bytes.
     */
    int getCertHash() throws RemoteException;
}
