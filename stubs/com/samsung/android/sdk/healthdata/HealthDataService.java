// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataService: readies the SDK before
// a HealthDataStore is made. The stand-in needs nothing readied; only the member the app calls.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    /**
     * The body is empty here, while the SDK's initialize does its own setup and can throw.
     */
    public void initialize(Context context) {
    }
}
