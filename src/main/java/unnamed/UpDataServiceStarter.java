/*
 * Starts UpData2Service only for a logged-in user with a non-empty stored email, choosing the
 * start call by Android version.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dornenex.healthu.service.UpData2Service;

public class UpDataServiceStarter {

    /**
     * Any exception, including a refused service start, is printed and swallowed, so callers never
     * see a failure.
     */
    public static void startUploadService(Context context) {
        try {
            if (!PrefsManager.getInstance(context).isLoggedIn()
                    || TextUtils.isEmpty(PrefsManager.getInstance(context).getEmail())) {
                return;
            }

            // A service started this way must call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ 必须使用 startForegroundService
                context.startForegroundService(new Intent(context, UpData2Service.class));
            } else {
                context.startService(new Intent(context, UpData2Service.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
