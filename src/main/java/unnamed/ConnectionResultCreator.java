package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        IBinder binder = null;
        boolean saveDefaultAccount = false;
        boolean fromCrossClientAuth = false;
        // readHeader returns the end offset of this object. Fields are read until that offset, and
        // ensureAtEnd checks the position after the loop.
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id. Unknown ids are skipped, so newer
            // writers stay readable and absent fields keep their defaults.
            switch (0xffff & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    saveDefaultAccount = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    fromCrossClientAuth = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(versionCode, binder, connectionResult, saveDefaultAccount, fromCrossClientAuth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountResponse[i];
    }
}
