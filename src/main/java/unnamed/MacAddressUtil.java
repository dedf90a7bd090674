/*
 * Turns a colon-separated hex MAC string into six bytes, then prefixes a data payload with a
 * two-byte header derived from them.
 */
package unnamed;

public class MacAddressUtil {
    public static byte[] parseMacAddress(String macAddress) {
        byte[] bytes = new byte[6];
        // Fewer than six parts leave the trailing bytes 0, and more than six throw
        // ArrayIndexOutOfBoundsException.
        String[] parts = macAddress.split(":");
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static byte[] buildPacket(String macAddress, byte[] data) {
        byte[] macBytes = parseMacAddress(macAddress);
        byte checksum = macBytes[0];
        for (int i = 1; i < macBytes.length; i++) {
            // Example: bytes 0x01 0x02 0x03 0x00 0x00 0x00 XOR to 0x00.
            checksum ^= macBytes[i];
        }
        String temp = "temp" + checksum;
        // Header: first MAC byte and XOR of all MAC bytes, each limited to 7 bits
        byte[] header = new byte[]{(byte) (macBytes[0] & 0b01111111), (byte) (checksum & 0b01111111)};
        byte[] packet = new byte[header.length + data.length];
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(data, 0, packet, header.length, data.length);
        return packet;
    }
}
