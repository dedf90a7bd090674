/*
 * Static helpers that read push enablement and the registration id from the PushSettings instance
 * for the given context.
 */
package unnamed;

import android.content.Context;

public class PushConfig {

    public static boolean isEnabled(Context context) {
        return PushSettings.getInstance(context).isEnabled();
    }

    public static String getRegistrationId(Context context) {
        return PushSettings.getInstance(context).getRegistrationId();
    }
}
