// Stand-in for the MobTech SDK (not served by any registry): the device-id helper that
// unnamed/DeviceIdProvider calls by the short names of the SDK's build (class d, method d). It
// gives the device's Android id.
package com.mob.commons.b;

import android.content.Context;
import android.provider.Settings;

public class d {

    public static String d(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
