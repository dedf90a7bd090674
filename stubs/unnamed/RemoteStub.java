// Stand-in for the MobTech SDK (not served by any registry): the binder of the SDK's service; each
// request that reaches it is answered by onRequest.
package unnamed;

import android.os.Binder;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder {

    public abstract RemoteMessage onRequest(RemoteMessage message) throws RemoteException;
}
