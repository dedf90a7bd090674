/*
 * Rebuilds a fitness DataPoint from a safe-parcel record by reading each tagged field between the
 * header and the end offset, then passing them to the constructor. It reads two DataSource fields,
 * four longs, a Value array and an int; any field not present keeps its null or 0 default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;

public final class DataPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        long j4 = 0;
        DataSource dataSource = null;
        Value[] valueArr = null;
        DataSource dataSource2 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header name the field. Id 2 has no case and is skipped
            // like any unknown id.
            switch (0xffff & readInt) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(parcel, readInt, DataSource.CREATOR);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    valueArr = SafeParcelReader.createTypedArray(parcel, readInt, Value.CREATOR);
                    break;
                case 6:
                    dataSource2 = SafeParcelReader.createParcelable(parcel, readInt, DataSource.CREATOR);
                    break;
                case 7:
                    j3 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    j4 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the id order: field 1000 comes first, then ids 1, 3,
        // 4, 5, 6, 7 and 8.
        return new DataPoint(i, dataSource, j, j2, valueArr, dataSource2, j3, j4);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so Parcel array reading gets DataPoint elements.
        return new DataPoint[size];
    }
}
