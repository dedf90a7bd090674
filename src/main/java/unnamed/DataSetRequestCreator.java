/*
 * Decodes a zzk from a parcel. SafeParcelReader first checks the object header and yields its end
 * offset. The loop then reads tagged fields until that offset, and ensureAtEnd confirms the
 * position matches before the constructor runs.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.zzk;

public final class DataSetRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int top = SafeParcelReader.validateObjectHeader(parcel);
        DataSet dataSet = null;
        int version = 0;
        IBinder binder = null;
        boolean flag = false;
        while (parcel.dataPosition() < top) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits. Ids other than 1, 2, 4 and 1000 are
            // skipped, so fields that are absent stay null, 0 or false.
            switch (65535 & header) {
                case 1:
                    // DataSet.CREATOR parses the nested object from the same parcel.
                    dataSet = SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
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
        return new zzk(version, dataSet, binder, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzk[size];
    }
}
