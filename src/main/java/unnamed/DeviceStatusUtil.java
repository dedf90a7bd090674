/*
 * Static checks on devices: whether a name is in the known-device list, and bitmask tests on
 * status values.
 */
package unnamed;

public class DeviceStatusUtil {

    public static boolean isKnownDevice(String deviceName) {
        return DeviceConstants.Lists.deviceNames.contains(deviceName);
    }

    /**
     * All of bits 0, 1 and 4 must be set: 0x33 passes, 0x12 fails.
     */
    public static boolean hasStatusFlag(int statusLowByte) {
        return (statusLowByte & 0x13) == 0x13;
    }

    public static boolean isStatusString(String status) {
        return hasStatusBit(DeviceConstants.parseStatus(status));
    }

    public static boolean hasStatusBit(int status) {
        return (status & 0x40) == 0x40;
    }


}
