/*
 * Registers a NetBroadcast for connectivity changes with the application context, so the receiver
 * lives as long as the app process.
 */
package unnamed;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dornenex.healthu.broadcast.NetBroadcast;

/**
 * App-wide parts started with the application: the receiver that uploads pending data when the
 * network comes back.
 */
public class AppComponents {

    public static void init(Application application) {
        // Calling init twice registers a second receiver, and each change is then handled twice.
        application.registerReceiver(new NetBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
