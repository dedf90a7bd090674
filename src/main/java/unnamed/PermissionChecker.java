/*
 * A single static check that returns true only when every version-gated requirement for reminders
 * holds; on older devices the gated checks pass automatically.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the reminder clocks can work: notifications may be posted (Android 13+) and exact alarms
 * may be set (Android 12+).
 */
public class PermissionChecker {

    public static boolean hasPermission(Activity activity) {
        // The notification grant is checked first, so a missing grant fails at once, before the
        // alarm check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // A missing alarm service counts as not allowed.
            return am != null && am.canScheduleExactAlarms();
        }
        return true;
    }
}
