/*
 * Rebuilds a ResolveAccountResponse from a Parcel in the SafeParcel layout, where each field
 * starts with an int header whose low 16 bits give its id. Ids 1 to 5 hold a version, an
 * account-accessor binder, a ConnectionResult and two flags. The binder is wrapped with
 * IAccountAccessor.Stub.asInterface, and the values are applied through the response's setter
 * chain.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        IBinder binder = null;
        boolean saveDefaultAccount = false;
        boolean fromCrossClientAuth = false;
        // validateObjectHeader returns the end offset of this object. Fields are read until that offset, and
        // ensureAtEnd checks the position after the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits pick the field; the whole header is still passed to each reader,
            // which takes the field's length from it.
            switch (0xffff & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    saveDefaultAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    fromCrossClientAuth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their length, so the loop stays aligned on the
                    // next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields missing from the parcel keep their start values: null for the ConnectionResult
        // and binder, and false for both flags.
        return new ResolveAccountResponse(connectionResult).setAccountAccessor(IAccountAccessor.Stub.asInterface(binder))
                .setSaveDefaultAccount(saveDefaultAccount).setIsFromCrossClientAuth(fromCrossClientAuth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountResponse[i];
    }
}
