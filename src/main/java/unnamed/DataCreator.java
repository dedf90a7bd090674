/*
 * Rebuilds a zzb object from a Parcel in SafeParcelable format. Fields are read in whatever order
 * they appear until the end offset taken from the object header. Ids 1 to 3 give three strings and
 * id 1000 gives the version code. Unknown ids are skipped, so extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.zzb;

public final class DataCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstString = null;
    int versionCode = 0;
    String secondString = null;
    String thirdString = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch (header & 0xffff)
      {
        case 1:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          thirdString = SafeParcelReader.createString(parcel, header);
          break;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails if reading stopped anywhere other than the header's end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Fields absent from the parcel stay null, and the version stays 0.
    return new zzb(versionCode, firstString, secondString, thirdString);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new zzb[size];
  }
}
