// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDeviceManager: the devices known to
// the health data store. Only the member the app calls: the phone itself, with one uuid for the app's run.
package com.samsung.android.sdk.healthdata;

import java.util.UUID;

public class HealthDeviceManager {
    private static final HealthDevice LOCAL = new HealthDevice(UUID.randomUUID().toString());

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        return LOCAL;
    }
}
