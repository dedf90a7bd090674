/*
 * Supplies a device id, caching it in a static field shared by all callers. getOrCreateId is the
 * main path: it registers the calling product, reads a stored id, and falls back to a synchronous
 * fetch. When a product version is new, it starts a background refresh that replaces the cache
 * only with a non-empty id. fetchId decides under a lock whether to request the id or read it from
 * storage.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;

public final class DeviceIdProvider implements SdkService {

    public static String cachedDeviceId;
    public static HashSet<String> knownIds = new HashSet<String>();
    public static Object lock = new Object();

    public static String getCachedId() {
        if (isDisabled()) {
            return null;
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        // Loads the stored id without putting it into cachedDeviceId.
        return new DeviceIdFetcher().loadId(true, true);
    }

    public static boolean isDisabled() {
        return SdkSettings.isIdCollectionDisabled();
    }

    public static String fetchId(SdkProduct device, String serialDeviceId) {
        synchronized (DeviceIdProvider.lock) {
            DeviceIdFetcher fetcher = new DeviceIdFetcher();
            SdkInitializer.ensureInitialized();
            // The request is made only when settings neither block it nor leave it disabled.
            // Otherwise the stored id is read with different flags.
            if (!SdkSettings.isRequestBlocked() && SdkSettings.isRequestEnabled()) {
                return fetcher.requestId(device, serialDeviceId);
            }
            return fetcher.loadId(false, true);
        }
    }

    public static String getDeviceId(Context context) {
        return com.mob.commons.b.d.d(context);
    }

    public static synchronized String getOrCreateId(final SdkProduct device) {
        boolean needsUpdate = false;
        String id;
        if (device != null) {
            ProductRegistry.register(device);
            // Each distinct version name triggers a refresh once per process, since it is then
            // remembered in knownIds.
            needsUpdate = !knownIds.contains(device.getVersionName());
            if (needsUpdate) {
                knownIds.add(device.getVersionName());
            }
        }
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = new DeviceIdFetcher().loadId(true, true);
            needsUpdate = true;
        }
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = fetchId(device, null);
            id = cachedDeviceId;
            if (TextUtils.isEmpty(id)) {
                // A freshly generated id is returned but not cached, so the next call tries
                // loading again.
                id = new DeviceIdFetcher().newId();
            }
        } else if (needsUpdate) {
            // Refresh the id in the background
            new Thread() {
                @Override
                public void run() {
                    try {
                        String did = getIdWithFallback(device, cachedDeviceId);
                        if (!TextUtils.isEmpty(did)) {
                            cachedDeviceId = did;
                        }
                    } catch (Throwable t) {
                        Logger2.getInstance().logError(t);
                    }
                }
            }.start();
            id = cachedDeviceId;
        } else {
            id = cachedDeviceId;
        }
        return id;
    }

    public static String getIdWithFallback(SdkProduct device, String serialDeviceId) {
        return fetchId(device, serialDeviceId);
    }
}
