/*
 * Reads a zzcsv back from a Parcel. The object's data is a block of tagged fields, and
 * ParcelReader.validateObjectHeader returns the position where the block ends. The loop reads one
 * header int per field, chooses the slot from its low 16 bits, and passes the whole header on to
 * the matching reader. Ids it does not know are skipped, so fields absent from the parcel stay
 * null. ensureAtEnd is called with the same end position before the eight values go to the
 * constructor in order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzcsv;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        byte[] bytes = null;
        byte[][] firstArrays = null;
        byte[][] secondArrays = null;
        byte[][] thirdArrays = null;
        byte[][] fourthArrays = null;
        int[] ints = null;
        byte[][] fifthArrays = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the case, e.g. a header whose low half is 5 fills
            // secondArrays. A repeated id overwrites the value read earlier.
            switch (0xFFFF & readInt) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    bytes = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case 4:
                    firstArrays = ParcelReader.readByteArrayArray(parcel, readInt);
                    break;
                case 5:
                    secondArrays = ParcelReader.readByteArrayArray(parcel, readInt);
                    break;
                case 6:
                    thirdArrays = ParcelReader.readByteArrayArray(parcel, readInt);
                    break;
                case 7:
                    fourthArrays = ParcelReader.readByteArrayArray(parcel, readInt);
                    break;
                case 8:
                    ints = ParcelReader.readIntArray(parcel, readInt);
                    break;
                case 9:
                    fifthArrays = ParcelReader.readByteArrayArray(parcel, readInt);
                    break;
                default:
                    // Passes the header on so the reader can move past the field's data; the loop
                    // then continues from the new position.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzcsv(str, bytes, firstArrays, secondArrays, thirdArrays, fourthArrays, ints, fifthArrays);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as zzcsv so the framework gets a correctly typed array for array unparceling.
        return new zzcsv[i];
    }
}
