package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zzbr;

public final class SignInResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int connectionResultCode = 0;
        int position = ParcelReader.a(source);
        int i = 0;
        while (source.dataPosition() < position) {
            int whole = source.readInt();
            switch ((char) whole) {
                case '\u0001':
                    i = ParcelReader.l(source, whole);
                    break;
                case '\u0002':
                    account = (Account) ParcelReader.a(source, whole, Account.CREATOR);
                    break;
                case '\u0003':
                    connectionResultCode = ParcelReader.l(source, whole);
                    break;
                case '\u0004':
                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.a(source, whole, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    ParcelReader.h(source, whole);
                    break;
            }
        }
        ParcelReader.g(source, position);
        return new zzbr(i, account, connectionResultCode, googleSignInAccount);
    }

    public final Object[] newArray(int size) {
        return new zzbr[size];
    }
}
