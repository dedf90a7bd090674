package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int connectionResultCode = 0;
        int position = SafeParcelReader.validateObjectHeader(source);
        int i = 0;
        while (source.dataPosition() < position) {
            int whole = source.readInt();
            switch ((char) whole) {
                case '\u0001':
                    i = SafeParcelReader.readInt(source, whole);
                    break;
                case '\u0002':
                    account = (Account) SafeParcelReader.createParcelable(source, whole, Account.CREATOR);
                    break;
                case '\u0003':
                    connectionResultCode = SafeParcelReader.readInt(source, whole);
                    break;
                case '\u0004':
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(source, whole, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, whole);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(source, position);
        return new ResolveAccountRequest(account, connectionResultCode, googleSignInAccount);
    }

    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
