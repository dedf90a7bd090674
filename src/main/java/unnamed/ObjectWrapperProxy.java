/*
 * A binder proxy: the superclass gets the remote binder and the interface descriptor, which must
 * match the one the remote stub checks.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/**
 * Client side of a remote ObjectWrapper binder, as ObjectWrapper.Stub.asInterface returns it.
 */
public final class ObjectWrapperProxy extends zza implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
