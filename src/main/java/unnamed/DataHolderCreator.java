/*
 * Rebuilds a DataHolder from a safe-parcel record. It walks the fields between the header and the
 * end offset, keeps the column names, cursor windows, status code and metadata bundle, and builds
 * the holder from them.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] stringArr = null;
        CursorWindow[] cursorWindowArr = null;
        Bundle bundle = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header select the field id. The whole header is then
            // handed back to the reader so it can find the field's length.
            switch (0xffff & readInt) {
                case 1:
                    stringArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 2:
                    cursorWindowArr = SafeParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 1000:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by length, so a record with extra fields still
                    // parses; absent fields stay null or 0.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the walk stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(stringArr, cursorWindowArr, i, bundle);
        dataHolder.zaca();
        return dataHolder;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
