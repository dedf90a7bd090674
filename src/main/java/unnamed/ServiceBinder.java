/*
 * Provides one shared instance that binds to a service only after a package check. The instance
 * comes from double-checked locking on LOCK, and the volatile field makes the second check see a
 * fully built object.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Collections;
import java.util.List;

public final class ServiceBinder {
    public static final Object LOCK = new Object();
    public static volatile ServiceBinder instance = null;

    public ServiceBinder() {
        List<String> bindAutoDeniedServices = Collections.emptyList();
    }

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }

    // Binding is refused when PackageUtils.hasPackageFlag finds the target package stopped
    public final boolean bindService(Context mContext, String peerPack, Intent bindIntent, ServiceConnection conn, int flags) {
        boolean isAutoDenied = false;
        // Only an explicit intent carries a component; an implicit one gives null here, so the
        // package check is skipped and binding goes ahead.
        ComponentName componentName = bindIntent.getComponent();
        if (componentName != null) {
            isAutoDenied = PackageUtils.hasPackageFlag(mContext, componentName.getPackageName());
        }
        if (!isAutoDenied) {
            return mContext.bindService(bindIntent, conn, flags);
        }
        // bindService is never called on this path, so conn receives no connection callbacks.
        return false;
    }
}
