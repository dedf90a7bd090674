package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.zzk;

public final class DataSetRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = ParcelReader.validateHeader(parcel);
        DataSet dataSet = null;
        int version = 0;
        IBinder binder = null;
        boolean flag = false;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    dataSet = ParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 2:
                    binder = ParcelReader.readIBinder(parcel, header);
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
        // Fails if the parcel does not end exactly at top.
        ParcelReader.ensureAtEnd(parcel, top);
        return new zzk(version, dataSet, binder, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzk[size];
    }
}
