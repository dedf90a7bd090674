// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataStore (the SDK is Samsung's own
// download; no registry serves it): the connection to the health data store. This stand-in keeps the store in the
// app's process; it connects when Samsung Health (com.sec.android.app.shealth) is installed, and reports
// PLATFORM_NOT_INSTALLED otherwise. Only the members the app calls.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.content.pm.PackageManager;

public class HealthDataStore {
    static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;
    boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The listener is called before this method returns, on the caller's thread, while the SDK
     * binds to Samsung Health and reports the outcome later.
     */
    public void connectService() {
        try {
            context.getPackageManager().getPackageInfo(PLATFORM_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED));
            return;
        }
        connected = true;
        listener.onConnected();
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            listener.onDisconnected();
        }
    }
}
