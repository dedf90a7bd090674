/*
 * Reports whether an installed package has the flag bit below set in its ApplicationInfo, reading
 * it through the Wrappers package manager; a package that is not found yields false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

public final class PackageUtils
{
  public static boolean hasPackageFlag(Context context, String packageName)
  {
    "com.google.android.gms".equals(packageName);
    try
    {
      // 0x200000: ApplicationInfo.FLAG_STOPPED
      if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
        return true;
      }
    }
    catch (PackageManager.NameNotFoundException e) {}
    return false;
  }
}
