// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDevice: a device that records
// health data, named by its uuid. Only the member the app calls.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String uuid;

    HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
