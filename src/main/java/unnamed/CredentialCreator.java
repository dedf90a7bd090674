/*
 * Rebuilds a Google Play Services Credential from a parcel in SafeParcel layout. createFromParcel
 * reads a header that gives the object's end position, then reads field after field until that
 * position, keeping each value whose ID it knows and skipping the rest. It then checks that
 * reading stopped exactly at the end and builds the Credential through the public builder.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends; the loop below reads only up
        // to that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        Uri uri = null;
        ArrayList idTokens = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        while (parcel.dataPosition() < end) {
            // Each field starts with one int header, and SafeParcelReader uses it to read or skip
            // exactly that field's bytes.
            int header = parcel.readInt();
            // The low 16 bits of each header are the field ID; the rest is used by SafeParcelReader to
            // find the field's length.
            switch (0xFFFF & header) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    // The token list is read so the parcel position stays correct, even though the
                    // builder below never receives it.
                    idTokens = SafeParcelReader.createTypedList(parcel, header, IdToken.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown IDs are skipped by their encoded length, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end position from the header, so a malformed
        // parcel is not silently accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The field constructor is not public: the public builder takes the id, name, picture,
        // password and account type; the id tokens and fields 7 to 10 have no setter there.
        return new Credential.Builder(field1).setName(field2).setProfilePictureUri(uri).setPassword(field5)
                .setAccountType(field6).build();
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed Credential array of the requested size, with every slot null.
        return new Credential[size];
    }
}
