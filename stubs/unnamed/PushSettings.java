// Stand-in for the MobTech SDK (not served by any registry): the push settings of one app. No push
// service runs here: push stays off and no registration id is handed out.
package unnamed;

import android.content.Context;

public class PushSettings {

    private static PushSettings instance;

    private boolean enabled;
    private String registrationId;

    public static synchronized PushSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PushSettings();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
