/*
 * Sign-in callbacks whose two result methods both throw UnsupportedOperationException, so any
 * result that reaches them fails unless a subclass overrides the method.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResultStub extends SignInCallbacks {

    @Override
    public void onSignInResult(GoogleSignInAccount acct, Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatusResult(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
