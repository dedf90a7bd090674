// Stand-in for the MobTech SDK (not served by any registry): its SDK log, written to the Android
// log under the tag "MobLog". Used by the project's copies of SDK internals (CryptoHashUtils,
// DeviceIdProvider, MobGuardHolder).
package unnamed;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "MobLog";
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    /** Logs a message; with arguments it is a String.format pattern. */
    public void log(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public void logError(Throwable t) {
        Log.w(TAG, t);
    }
}
