// TEMP (branch clock): stands in for the app's unnamed.PrefsManager (src/main/java, not yet compiled), with only
// getInstance(Context), which BaseActivity and BaseFragment call. Drop it when the real class is brought in.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager self;
    public SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (self == null) {
            self = new PrefsManager(context.getApplicationContext());
        }
        return self;
    }
}
