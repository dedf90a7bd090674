// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthConnectionErrorResult: why a
// HealthDataStore could not connect. Only the members the app calls; the code the stand-in store gives is the SDK's.
package com.samsung.android.sdk.healthdata;

public final class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
