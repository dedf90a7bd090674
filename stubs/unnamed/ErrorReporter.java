// Stand-in for the MobTech SDK (not served by any registry): reports an SDK error; here to the
// Android log.
package unnamed;

import android.util.Log;

public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t) {
        Log.w("MobSDK", t);
    }
}
