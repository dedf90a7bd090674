// Stand-in for the Bluetooth scale SDK's device constants (the SDK is private and served by no
// registry): the scale models it knows, and a scale's status text read as a number (decimal or
// 0x-prefixed hex; text that is neither reads as 0, no status bits).
package unnamed;

import java.util.List;

public class DeviceConstants {

    public static class Lists {
        public static final List<String> deviceNames = DeviceConfig.ScaleNames.knownScales;
    }

    public static int parseStatus(String status) {
        if (status == null) {
            return 0;
        }
        String text = status.trim();
        try {
            return text.startsWith("0x") || text.startsWith("0X") ? Integer.parseInt(text.substring(2), 16) : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
