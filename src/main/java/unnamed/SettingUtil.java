/*
 * Picks one address from all stored devices: it keeps the current user's devices and chooses the
 * one with the newest create time.
 */
package unnamed;

import android.text.TextUtils;

import com.dornenex.healthu.entity.DeviceInfo;

import java.util.List;

/**
 * Reads what the one-leg stand test needs from the stored settings.
 */
public class SettingUtil {

    /**
     * The Bluetooth address of the scale bound last under the signed-in account (the scale the
     * test is timed on), or null when that account has none.
     */
    public static String getDeviceAddress(PrefsManager prefs) {
        List<DeviceInfo> devices = DbManager.loadAllDeviceInfo();
        if (devices == null) {
            return null;
        }
        String address = null;
        long latest = Long.MIN_VALUE;
        for (DeviceInfo device : devices) {
            if (!TextUtils.equals(device.getUid(), prefs.getUid()) || TextUtils.isEmpty(device.getAddress())) {
                continue;
            }
            long bound = parseTime(device.getCreateTime());
            // With >=, a later device with an equal time wins, and an unparsable time counts as 0;
            // for example, the times "100", "x" and "100" pick the third device.
            if (address == null || bound >= latest) {
                address = device.getAddress();
                latest = bound;
            }
        }
        return address;
    }

    /**
     * A null or non-numeric string gives 0, so such a device loses to any device with a positive
     * time.
     */
    private static long parseTime(String millis) {
        try {
            return Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
