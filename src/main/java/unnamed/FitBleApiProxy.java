package unnamed;

import android.os.IBinder;

/**
 * The descriptor string must match the one the remote service enforces.
 */
public final class FitBleApiProxy extends BaseBinderProxy implements FitBleApiInterface {
    public FitBleApiProxy(IBinder remote) {
        super(remote, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
