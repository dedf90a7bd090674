package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.ArrayList;

/**
 * Rebuilds a Credential from a parcel written as tagged fields, reading until the end offset from
 * the header.
 */
public final class CredentialCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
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
        // Fields may come in any order; any not present stays null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field ID; the rest is used by ParcelReader to
            // find the field's length.
            switch (0xFFFF & header) {
                case 1:
                    field1 = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = ParcelReader.readTypedList(parcel, header, IdToken.CREATOR);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    field8 = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    field9 = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    field10 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown IDs are skipped by length, so parcels that carry extra fields still
                    // parse.
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading ended exactly at the declared end.
        ParcelReader.finishHeader(parcel, end);
        return new Credential(field1, field2, uri, idTokens, field5, field6, field7, field8, field9, field10);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
