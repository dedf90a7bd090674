/*
 * Binder base that returns itself from asBinder; dispatchTransact hands codes above 0xFFFFFF to
 * Binder.onTransact, and for lower codes checks the interface token and reports the call as
 * unhandled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
    public final boolean dispatchTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            return super.onTransact(code, parcel, reply, flags);
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
            return false;
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
