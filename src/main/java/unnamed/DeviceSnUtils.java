package unnamed;

import com.dornenex.healthu.entity.DeviceInfo;

import java.util.List;

/**
 * What the app knows of a Wi-Fi scale from its serial number: the scale's model, read from the
 * device list where the scale was bound with that SN.
 */
public class DeviceSnUtils {

    /**
     * The model ("HFWifi Scale", "XHWifi Scale") of the bound scale with this SN, or "" when no bound
     * scale has it; the model picks which body figures a reading gets.
     */
    public static String getModelName(String sn) {
        List<DeviceInfo> devices = sn == null ? null : DbManager.getDevicesBySn(sn);
        if (devices != null) {
            for (DeviceInfo device : devices) {
                if (device.getScaleType() != null) {
                    return device.getScaleType();
                }
            }
        }
        return "";
    }

    /**
     * The record type of a reading sent by the scale with this SN. Wi-Fi scales only weigh, so it
     * is always a weighing (0); type 1 marks the exercise device's records, which come over
     * Bluetooth.
     */
    public static int getDeviceType(String sn) {
        return 0;
    }
}
