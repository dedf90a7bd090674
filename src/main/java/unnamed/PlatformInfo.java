/*
 * Returns the running device's API level, read from Build on each call.
 */
package unnamed;

import android.os.Build;

/**
 * The platform's API level, for the chart screens' version checks.
 */
public class PlatformInfo {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
