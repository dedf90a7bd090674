// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthPermissionManager: which data types
// the app may read or write. In the stand-in a request is granted as a user would grant it, and grants last for the
// app's run. Only the members the app calls.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    private static final Set<PermissionKey> GRANTED = new HashSet<>();

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (GRANTED) {
            for (PermissionKey key : keys) {
                result.put(key, GRANTED.contains(key));
            }
        }
        return result;
    }

    /**
     * The activity is ignored and no consent screen appears: every requested key is granted
     * whenever the store is connected, whereas the real manager asks the user through Samsung
     * Health, who may refuse some of them.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        boolean connected = store != null && store.connected;
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (GRANTED) {
            for (PermissionKey key : keys) {
                if (connected) {
                    GRANTED.add(key);
                }
                result.put(key, connected);
            }
        }
        final PermissionResult done = new PermissionResult(connected ? HealthResultHolder.BaseResult.STATUS_SUCCESSFUL
                : HealthResultHolder.BaseResult.STATUS_FAILED, result);
        return listener -> listener.onResult(done);
    }

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return Objects.equals(dataType, other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(int status, Map<PermissionKey, Boolean> resultMap) {
            super(status, resultMap.size());
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
