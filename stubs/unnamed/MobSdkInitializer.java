// Stand-in for the MobTech SDK (not served by any registry): sets the SDK up with the app's
// context; here it keeps the context.
package unnamed;

import android.content.Context;

public class MobSdkInitializer {

    private static Context appContext;

    public static synchronized void init(Context context) {
        appContext = context;
    }
}
