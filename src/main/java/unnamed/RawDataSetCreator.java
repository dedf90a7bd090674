/*
 * Rebuilds a RawDataSet from a parcel. validateObjectHeader checks the header and returns the end
 * offset, and the loop reads tagged fields until that offset. ensureAtEnd checks the final
 * position before the five collected values go to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;

public final class RawDataSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList points = null;
        int sourceIndex = 0;
        int typeIndex = 0;
        int version = 0;
        boolean flag = false;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            // The header's low 16 bits carry the field id: 1 and 2 are ints, 3 a list of points, 4
            // a boolean and 1000 the version. Other ids are skipped, and fields that never appear
            // keep 0, false or null.
            switch (65535 & header) {
                case 1:
                    sourceIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    typeIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // Each element of the list is parsed with RawDataPoint.CREATOR.
                    points = SafeParcelReader.createTypedList(parcel, header, RawDataPoint.CREATOR);
                    break;
                case 4:
                    flag = SafeParcelReader.readBoolean(parcel, header);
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
        return new RawDataSet(version, sourceIndex, typeIndex, points, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawDataSet[size];
    }
}
