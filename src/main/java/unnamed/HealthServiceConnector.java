/*
 * Binds to another app's service through BoundServiceProvider, using component, action and extra
 * strings taken from StringPool. Before building the bind intent it tries to start a second
 * service in the same package. readResult then queries the bound binder and records whether that
 * package is installed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class HealthServiceConnector extends BoundServiceProvider {
    public HealthServiceConnector(Context context) {
        super(context);
    }

    @Override
    public Intent createBindIntent() {
        // Starting the other service comes first. Its failures are logged and swallowed, so the
        // bind intent is still built and returned.
        startServiceIfNeeded();
        Intent intent = new Intent();
        intent.setClassName(StringPool.get(138), StringPool.get(140));
        intent.setAction(StringPool.get(144));
        intent.putExtra(StringPool.get(142), extraValue);
        return intent;
    }

    public final void startServiceIfNeeded() {
        try {
            Intent intent = new Intent();
            intent.setClassName(StringPool.get(138), StringPool.get(139));
            intent.setAction(StringPool.get(141));
            intent.putExtra(StringPool.get(142), extraValue);
            intent.putExtra(StringPool.get(143), true);
            if (context.startService(intent) != null) {
            }
        } catch (Throwable e) {
            ErrorLogger.getInstance().log(e);
        }
    }

    public final boolean isPackageInstalled() {
        try {
            // Flag 0 requests no extra package info. A NameNotFoundException, or any other
            // Exception, makes this report false.
            context.getPackageManager().getPackageInfo(StringPool.get(138), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public ServiceResult readResult(IBinder iBinder) {
        ServiceResult result = new ServiceResult();
        result.value = queryBinder(StringPool.get(69), iBinder, StringPool.get(145), 3, new String[0]);
        result.supported = isPackageInstalled();
        return result;
    }
}
