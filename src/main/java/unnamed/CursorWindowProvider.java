/*
 * Declares cursor-style operations as an Android IInterface, each able to throw RemoteException:
 * fetching a CursorWindow by position, moving, requerying, deactivating, closing and exchanging
 * Bundle extras.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CursorWindowProvider extends IInterface {
   void close() throws RemoteException;

   int requery() throws RemoteException;

   CursorWindow getWindow(int position) throws RemoteException;

   void onMove(int position) throws RemoteException;

   void deactivate() throws RemoteException;

   Bundle getExtras() throws RemoteException;

   Bundle respond(Bundle extras) throws RemoteException;
}
