/*
 * Rebuilds a zzbb from a SafeParcel-encoded Parcel. validateObjectHeader gives the end position,
 * and each field header read before it is dispatched on its id: 1 and 2 are strings, 3 is an
 * IBinder and 1000 is the version code. Any other id is skipped so it doesn't stop parsing. Absent
 * fields keep null or 0, and ensureAtEnd checks that reading stopped exactly at end.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.zzbb;

public final class IntStringBinderCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    IBinder binder = null;
    String secondString = null;
    String firstString = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch (0xffff & header)
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        firstString = SafeParcelReader.createString(parcel, header);
        break;
      case 2:
        secondString = SafeParcelReader.createString(parcel, header);
        break;
      case 3:
        binder = SafeParcelReader.readIBinder(parcel, header);
        break;
      case 1000:
        versionCode = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzbb(versionCode, firstString, secondString, binder);
  }

  public final Object[] newArray(int size)
  {
    return new zzbb[size];
  }
}
