/*
 * Parcelable creator that rebuilds a SignInButtonConfig from a safe-parcel encoded object, reading
 * tagged fields up to the object's end and passing the two int fields and the scope array to the
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        Scope[] scope = null;
        int secondValue = 0;
        int thirdValue = 0;
        // validateObjectHeader reads the object header and returns the position where this object
        // ends, so start bounds the loop.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
            int end = parcel.readInt();
            // Only the low 16 bits of each header int choose the field, so a header of 0x00040003
            // selects field 3; unknown ids are skipped rather than failing the read.
            switch (0xFFFF & end) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, end);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, end);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, end);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, end);
                    break;
                case 4:
                    scope = SafeParcelReader.createTypedArray(parcel, end, Scope.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new SignInButtonConfig(secondValue, thirdValue, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInButtonConfig[size];
    }
}
