/*
 * Talks to a remote ICertData over its binder: each method sends a transaction with its code,
 * reads the answer from the reply parcel, then recycles the parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

/**
 * Client side of a remote CertData: each call is a transaction (1 = bytes, 2 = hash) tagged with the descriptor.
 */
public final class CertDataProxy extends zza implements CertData {
    /**
     * The descriptor string must match the one the remote side checks, or the remote side refuses
     * the calls.
     */
    public CertDataProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public IObjectWrapper getCertBytes() throws RemoteException {
        Parcel reply = zza(1, zza());
        // readStrongBinder gives the remote object's binder, and asInterface wraps it so the
        // caller can unwrap the bytes.
        IObjectWrapper certBytes = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after reading, because a recycled parcel must not be read.
        reply.recycle();
        return certBytes;
    }

    @Override
    public int getCertHash() throws RemoteException {
        Parcel reply = zza(2, zza());
        int certHash = reply.readInt();
        reply.recycle();
        return certHash;
    }
}
