/*
 * Starts permission prompts, whose results come back to the activity's onRequestPermissionsResult
 * under the request code. With an empty name it asks only for what is still missing on this
 * Android version, so once both are granted the call does nothing visible.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks the user for a runtime permission. An empty name asks for what PermissionChecker.hasPermission
 * checks: the notification permission, and the exact-alarm switch in the system settings.
 */
public class PermissionRequester {

    /**
     * The first request method starts every prompt under this fixed code, so the activity can
     * match the results to it.
     */
    public static final int REQUEST_CODE = 18;

    public static void request(Activity activity, String permission) {
        // A named permission is asked for alone, and the reminder checks are skipped.
        if (!TextUtils.isEmpty(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }
        // This is not an else branch, so on Android 13+ a single call can launch both the
        // notification prompt and the alarm settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (am != null && !am.canScheduleExactAlarms()) {
                // Exact alarms are not a runtime permission, so the user is sent to this package's
                // system switch; no result comes back to the caller.
                activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        }
    }

    /**
     * Asks for what a scale search needs, under the caller's request code: Bluetooth scan and connect
     * from Android 12, location before.
     */
    public static void request(Activity activity, int requestCode) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
