/*
 * Rebuilds a zzbfh from a parcel. It reads a version int, a string key and an int value, each
 * tagged with a field id, up to the end offset that ParcelReader.validateHeader returns. Ids it
 * does not know are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbfh;

public final class BfhValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = ParcelReader.validateHeader(parcel);
        int version = 0;
        String key = null;
        int value = 0;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id. Fields that never appear in the
            // parcel keep their defaults of 0 and null.
            switch (65535 & header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    key = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, top);
        return new zzbfh(version, key, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbfh[size];
    }
}
