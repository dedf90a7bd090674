// Stand-in for the MobTech SDK (not served by any registry): loads, requests and makes the SDK's
// device id. The id is kept in the process: newId() makes a random one and keeps it, loadId()
// gives the kept one (null before any), and requestId() asks no server (none runs here) and gives
// the kept one as well.
package unnamed;

import java.util.UUID;

public class DeviceIdFetcher {

    private static String storedId;

    public String loadId(boolean useCache, boolean checkValid) {
        synchronized (DeviceIdFetcher.class) {
            return storedId;
        }
    }

    public String requestId(SdkProduct product, String serialDeviceId) {
        return loadId(false, true);
    }

    public String newId() {
        synchronized (DeviceIdFetcher.class) {
            storedId = UUID.randomUUID().toString().replace("-", "");
            return storedId;
        }
    }
}
