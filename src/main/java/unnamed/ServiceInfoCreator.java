/*
 * Rebuilds a zzcen from a Parcel in the field-tagged layout ParcelReader handles. After reading
 * the header's end position, it loops over fields until that position, dispatching on the low 16
 * bits of each field header. Ids 1 to 6 fill local values, any other id is skipped, and
 * finishHeader is then called with the end before the object is constructed.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzcel;
import com.google.android.gms.internal.zzcen;

public final class ServiceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzcen[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        // Fields missing from the parcel keep these defaults: version 1 and null for the rest.
        int versionCode = 1;
        PendingIntent pendingIntent = null;
        IBinder binder = null;
        IBinder binder2 = null;
        IBinder binder3 = null;
        zzcel data = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits hold the field id. For example, header 0x00080003 is id 3 and is
            // read as the first binder.
            switch (65535 & header) {
                case 1:
                    versionCode = ParcelReader.readIntField(in, header);
                    break;
                case 2:
                    data = ParcelReader.readParcelableField(in, header, zzcel.CREATOR);
                    break;
                case 3:
                    binder = ParcelReader.readBinderField(in, header);
                    break;
                case 4:
                    pendingIntent = ParcelReader.readParcelableField(in, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    binder2 = ParcelReader.readBinderField(in, header);
                    break;
                case 6:
                    binder3 = ParcelReader.readBinderField(in, header);
                    break;
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        ParcelReader.finishHeader(in, end);
        // Arguments follow field id order 1 through 6.
        return new zzcen(versionCode, data, binder, pendingIntent, binder2, binder3);
    }
}
