package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;

public final class RawDataSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = ParcelReader.validateHeader(parcel);
        // Absent fields keep these defaults: a null list, 0, and false.
        ArrayList points = null;
        int sourceIndex = 0;
        int typeIndex = 0;
        int version = 0;
        boolean flag = false;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    sourceIndex = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    typeIndex = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    points = ParcelReader.createTypedList(parcel, header, RawDataPoint.CREATOR);
                    break;
                case 4:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at the end of the parcel, so a length
        // mismatch fails rather than passing silently.
        ParcelReader.ensureAtEnd(parcel, top);
        return new RawDataSet(version, sourceIndex, typeIndex, points, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawDataSet[size];
    }
}
