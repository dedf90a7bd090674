/*
 * Finishes activities by class-name prefix, using the app-wide activity list from ActivityUtils.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * Closes the screens of the Wi-Fi scale set-up (those of its package) as one group.
 */
public class WifiActivityStack {
    public static final String WIFI_PACKAGE = "com.dornenex.healthu.business.wifi";

    public static void close(Activity activity) {
        // Skips activities that are already finishing, so finish is not called twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Closes every open set-up screen below the one on top (the one asking). */
    public static void closeAll() {
        List<Activity> activities = ActivityUtils.getActivityList();
        // Starts at 1, so the entry at index 0 is never closed. The prefix ends in a dot, so it
        // matches only classes inside the wifi package and its subpackages.
        for (int i = 1; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().startsWith(WIFI_PACKAGE + ".")) {
                close(activity);
            }
        }
    }
}
