/*
 * Wraps a remote IBinder as a proxy for the fused location provider callback interface descriptor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class FusedLocationCallbackProxy extends zza implements FusedLocationCallbackInterface {
    public FusedLocationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
