/*
 * A Binder stub that unmarshals incoming IGmsCallbacks transactions and dispatches them to
 * abstract handler methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.internal.common.zzc;

public abstract class GmsCallbacksStub extends BaseStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        // Registering the descriptor lets a same-process queryLocalInterface return this object
        // directly.
        attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (dispatchTransact(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                // Arguments are read in the order the caller wrote them; changing that order
                // breaks the wire format.
                onPostInitComplete(data.readInt(), data.readStrongBinder(), zzc.zza(data, Bundle.CREATOR));
                break;
            case 2:
                zza(data.readInt(), zzc.zza(data, Bundle.CREATOR));
                break;
            default:
                return false;
        }
        // The reply header tells the caller's proxy that no exception occurred.
        reply.writeNoException();
        return true;
    }
}
