/*
 * Wraps a remote IBinder as a proxy for the Google Fit BLE API interface descriptor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class FitBleApiProxy extends zza implements FitBleApiInterface {
    public FitBleApiProxy(IBinder remote) {
        super(remote, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
