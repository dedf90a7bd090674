/*
 * Rebuilds a SessionStopResult from a SafeParcel-encoded Parcel. validateObjectHeader gives the
 * end position, and each field header read before it is dispatched on the low 16-bit id: 2 is a
 * Status, 3 is a typed list of Session and 1000 is the version code. Any other id is skipped.
 * Fields absent from the parcel keep null or 0, and ensureAtEnd checks that reading stopped
 * exactly at end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

public final class SessionStopResultCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Status status = null;
    ArrayList sessions = null;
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
      case 2:
        status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
        break;
      case 3:
        sessions = SafeParcelReader.createTypedList(parcel, header, Session.CREATOR);
        break;
      case 1000:
        versionCode = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SessionStopResult(versionCode, status, sessions);
  }

  public final Object[] newArray(int size)
  {
    // Lets the platform allocate arrays of SessionStopResult when it unparcels a list of them.
    return new SessionStopResult[size];
  }
}
