// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataResolver: writes records to the
// health data store. The stand-in store is a list in the app's process, by data type; an insert on a store that is
// not connected fails. Only the members the app calls.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDataResolver {
    private static final Map<String, List<HealthData>> STORED = new HashMap<>();

    private final HealthDataStore store;

    /**
     * The handler is ignored: the result built in insert reaches the listener as soon as the
     * listener is set, while the SDK delivers results through the given handler.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        HealthResultHolder.BaseResult result;
        if (store == null || !store.connected || request.dataType == null) {
            result = new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_FAILED, 0);
        } else {
            synchronized (STORED) {
                List<HealthData> list = STORED.get(request.dataType);
                if (list == null) {
                    list = new ArrayList<>();
                    STORED.put(request.dataType, list);
                }
                list.addAll(request.data);
            }
            result = new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, request.data.size());
        }
        final HealthResultHolder.BaseResult done = result;
        return listener -> listener.onResult(done);
    }

    public static class InsertRequest {
        final String dataType;
        final List<HealthData> data = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }
}
