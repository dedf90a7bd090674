/*
 * Reports whether the device's Android SDK level is any value other than 27.
 */
package unnamed;

import android.os.Build;

public class DeviceChecks {
    public static boolean isNotOreoMr1() {
        return Build.VERSION.SDK_INT != 27;
    }
}
