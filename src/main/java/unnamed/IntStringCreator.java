/*
 * Rebuilds a zzatw from a Parcel with ParcelReader. After readHeader gives the end position, field
 * headers are read until that point, with id 1 taken as an int and id 2 as a string; other ids go
 * to skipUnknown. Missing fields stay 0 or null, and finishHeader is called last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzatw;

public final class IntStringCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelReader.readHeader(parcel);
    int value = 0;
    String text = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch (0xffff & header)
      {
      default:
        ParcelReader.skipUnknown(parcel, header);
        break;
      case 1:
        value = ParcelReader.readInt(parcel, header);
        break;
      case 2:
        text = ParcelReader.readString(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new zzatw(value, text);
  }

  public final Object[] newArray(int size)
  {
    return new zzatw[size];
  }
}
