package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzbv;

/**
 * Reads tagged fields 1 to 4 into the constructor's arguments; ids it does not know are skipped.
 */
public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        Scope[] scope = null;
        int secondValue = 0;
        int thirdValue = 0;
        // Despite its name, this is the position where the object's data ends.
        int start = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < start) {
            int end = parcel.readInt();
            switch (0xFFFF & end) {
                default:
                    ParcelReader.skipField(parcel, end);
                    break;
                case 1:
                    versionCode = ParcelReader.readInt(parcel, end);
                    break;
                case 2:
                    secondValue = ParcelReader.readInt(parcel, end);
                    break;
                case 3:
                    thirdValue = ParcelReader.readInt(parcel, end);
                    break;
                case 4:
                    scope = ParcelReader.readTypedArray(parcel, end, Scope.CREATOR);
            }
        }
        // Throws if reading went past the recorded end.
        ParcelReader.ensureAtEnd(parcel, start);
        return new zzbv(versionCode, secondValue, thirdValue, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbv[size];
    }
}
