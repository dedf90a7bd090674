/*
 * Parcelable creator for GoogleSignInAccount that reads a safe-parcel object field by field and
 * then rebuilds the account by writing the values into a JSON object and passing its text to
 * GoogleSignInAccount.zaa. The work runs in two phases: the loop only collects local values, and
 * nothing is built until ensureAtEnd has checked that the object was read to its end.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object stops, and fields are read until
        // dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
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
        long expirationTimeSecs = 0L;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of each header int name the field, so 0x0000000A and 0x0004000A
            // both select grantedScopes; any other id is skipped instead of failing.
            switch (0xFFFF & readInt) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, readInt);
                }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The field constructor is not public: the account is built through the library's public
        // JSON reader (GoogleSignInAccount.zaa), which has no version code.
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so each field absent from the
            // parcel is also absent from the JSON.
            json.put("id", str1);
            json.put("tokenId", idToken);
            json.put("email", email);
            json.put("displayName", displayName);
            json.put("photoUrl", photoUrl == null ? null : photoUrl.toString());
            json.put("serverAuthCode", serverAuthCode);
            // The expiration is written as decimal text of the seconds value, so 3600 becomes
            // "3600", and an absent field gives "0".
            json.put("expirationTime", Long.toString(expirationTimeSecs));
            json.put("obfuscatedIdentifier", obfuscatedIdentifier);
            JSONArray scopes = new JSONArray();
            // A missing scope list still yields an empty grantedScopes array, and each Scope
            // contributes only its URI string.
            if (grantedScopes != null) {
                for (Object scope : grantedScopes) {
                    scopes.put(((Scope) scope).getScopeUri());
                }
            }
            json.put("grantedScopes", scopes);
            json.put("givenName", givenName);
            json.put("familyName", familyName);
            return GoogleSignInAccount.zaa(json.toString());
        } catch (JSONException e) {
            // createFromParcel cannot declare the checked JSONException, so it is rethrown wrapped
            // in an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
