/*
 * Defines a binder interface and its Stub, which registers itself under a fixed descriptor string
 * so that asInterface can turn an IBinder into an ObjectWrapper. A null binder gives null, and the
 * descriptor lookup decides between the local object and a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    class Stub extends BaseStub implements ObjectWrapper {
        public Stub() {
            this.attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                // A same-process binder returns its local object; otherwise ObjectWrapperProxy wraps the remote
                // binder as a proxy.
                return localInterface instanceof ObjectWrapper ? (ObjectWrapper)localInterface : new ObjectWrapperProxy(binder);
            }
        }
    }
}
