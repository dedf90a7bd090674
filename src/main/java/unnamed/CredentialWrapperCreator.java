/*
 * Rebuilds a zzauu from a Parcel by reading one Credential field and skipping any other field id,
 * so parcels carrying extra fields still decode.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.zzauu;

public final class CredentialWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Stays null when field 1 is absent, and the zzauu is then built with null.
        Credential credential = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field; the full header goes to the
            // reader calls.
            switch (65535 & readInt) {
                case 1:
                    credential = ParcelReader.createParcelable(parcel, readInt, Credential.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzauu(credential);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzauu[i];
    }
}
