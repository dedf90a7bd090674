/*
 * A null name gives false without touching the list; otherwise the name must exactly match an
 * entry in SupportedScales.names.
 */
package unnamed;

/**
 * Tells a Bluetooth scale that can also be put on Wi-Fi by the name it reports.
 */
public class WifiScaleChecker {

    public static boolean isWifiScaleType(String deviceName) {
        return deviceName != null && SupportedScales.names.contains(deviceName);
    }
}
