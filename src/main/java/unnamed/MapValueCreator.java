/*
 * Rebuilds a MapValue from a parcel. SafeParcelReader validates the header and returns the end
 * offset, and the loop reads tagged fields up to it. ensureAtEnd checks the position before
 * construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.MapValue;

public final class MapValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int format = 0;
        float value = 0.0f;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            // Ids are the header's low 16 bits: 1 is the int format, 2 the float value and 1000
            // the version. Anything else is skipped, and missing fields default to 0.
            switch (65535 & header) {
                case 1:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, top);
        return new MapValue(version, format, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MapValue[size];
    }
}
