/*
 * Abstract receiver of the sign-in service's replies, built on BaseStub; a subclass fills in one
 * handler for an account with its status and one for a status alone.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in service's callbacks: a signed-in account with its status, or a status alone.
 */
public abstract class SignInCallbacks extends BaseStub {
    public abstract void onSignInResult(GoogleSignInAccount acct, Status status) throws RemoteException;

    public abstract void onStatusResult(Status status) throws RemoteException;
}
