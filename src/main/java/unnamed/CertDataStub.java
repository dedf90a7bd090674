/*
 * Binder stub for the ICertData interface. The constructor registers this object under that
 * descriptor. asInterface returns the local object when the binder lives in this process and a
 * CertDataProxy otherwise. onTransact first lets the base class handle a transaction code. It then
 * answers code 1 with the wrapped certificate bytes and code 2 with an int hash, writing a
 * no-exception header before each value.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;

public abstract class CertDataStub extends BaseStub implements CertData {

    public static CertData asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A non-null local interface means caller and stub share a process, so calls skip
        // parceling.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (iInterface instanceof CertData) {
            return (CertData) iInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (dispatchTransact(code, parcel, parcel2, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                IObjectWrapper certBytes = getCertBytes();
                parcel2.writeNoException();
                zzc.zza(parcel2, certBytes);
                break;
            case 2:
                int certHash = getCertHash();
                parcel2.writeNoException();
                parcel2.writeInt(certHash);
                break;
            // Unknown codes return false, so Binder treats the transaction as unhandled.
            default:
                return false;
        }
        return true;
    }

    public CertDataStub() {
        attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }
}
