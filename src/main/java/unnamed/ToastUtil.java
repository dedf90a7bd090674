/*
 * Thin wrappers around Toast.makeText that always use the application context, so a toast does not
 * keep the calling screen.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short and long toasts from a text or a string resource.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the resource with the caller's context, then shows it as a short toast.
     */
    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
