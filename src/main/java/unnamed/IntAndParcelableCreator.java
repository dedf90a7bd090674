/*
 * Decodes a zzbfe from a Parcel: fields are read until the end offset given by the header, field 1
 * as an int and field 2 as a zzbfg, any other id is skipped, and the end is checked before
 * construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbfe;
import com.google.android.gms.internal.zzbfg;

public final class IntAndParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults used when a field is missing from the parcel: 0 for the int and null for the
        // zzbfg.
        int i = 0;
        zzbfg iStatus = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits pick the field; the whole header is handed to the reader calls.
            switch (65535 & readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    iStatus = ParcelReader.createParcelable(parcel, readInt, zzbfg.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzbfe(i, iStatus);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbfe[i];
    }
}
