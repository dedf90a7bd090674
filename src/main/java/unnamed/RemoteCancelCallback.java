/*
 * Binder interface with one cancel call that may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCancelCallback
  extends IInterface
{
  public abstract void cancel()
    throws RemoteException;
}
