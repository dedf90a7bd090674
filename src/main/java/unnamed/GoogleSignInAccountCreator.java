package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Reads a GoogleSignInAccount written as tagged fields: the low 16 bits of each header int are the
 * field id and the rest describe its size.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends.
        int end = ParcelReader.readHeader(parcel);
        String str1 = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        // Any field absent from the parcel keeps its default here: null, 0 or 0L.
        long expirationTimeSecs = 0L;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits choose the field, so the size bits never affect the match.
            switch (0xFFFF & readInt) {
                default:
                    // Unknown ids are skipped by their declared size, so a parcel with extra
                    // fields still reads.
                    ParcelReader.skipField(parcel, readInt);
                    break;
                case 1:
                    versionCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str1 = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    idToken = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    email = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    displayName = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    photoUrl = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.readString(parcel, readInt);
                    break;
                case 8:
                    expirationTimeSecs = ParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader.readString(parcel, readInt);
                    break;
                case 10:
                    grantedScopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    givenName = ParcelReader.readString(parcel, readInt);
                    break;
                case 12:
                    familyName = ParcelReader.readString(parcel, readInt);
                }
        }
        // Throws if reading overran the end position, so a corrupt size is never silently
        // accepted.
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(versionCode, str1, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
