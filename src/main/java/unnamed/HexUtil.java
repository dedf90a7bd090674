/*
 * Static, stateless helpers that convert between integers, hex text, byte arrays and strings, plus
 * single-byte XOR checksums that either append the check byte to an array or compare it with a
 * given hex pair.
 */
package unnamed;

import android.text.TextUtils;

import okio.ByteString;

/**
 * 16进制转换工具
 */
public class HexUtil {
    /**
     * 十进制转换为十六进制
     */
    public static String intToHex(int decimal){
        String hex="";
        while(true){
            // Takes the lowest hex digit on each pass and prepends it. For example, 300 gives 12C:
            // 300%16=12 (C), then 18%16=2, then 1%16=1, and 18/16 reaches 0 after one more step.
            int i =decimal%16;
            switch(i){
                case  10:
                    hex="A"+hex;
                    break;
                case 11:
                    hex="B"+hex;
                    break;
                case 12:
                    hex="C"+hex;
                    break;
                case 13:
                    hex="D"+hex;
                    break;
                case 14:
                    hex="E"+hex;
                    break;
                case 15:
                    hex="F"+hex;
                    break;
                default:
                    hex=i+hex;
                    break;
            }
            decimal=decimal/16;
            if(decimal==0){
                break;
            }
        }

        // Pads an odd digit count with one leading zero so the text splits into whole byte pairs,
        // so 12C becomes 012C. After one zero the length is even and the loop breaks.
        for (int j=0;j<9;j++){
            if (hex.length() % 2 != 0) {
                hex = "0" + hex;
            }else {
                break;
            }
        }
        return hex;
    }

    /**
     * 十六进制转byte
     */
    public static String hexToBytesString(String hexString) {

        // Null or empty input returns null.
        String string = null;
        if (hexString != null && !hexString.equals("")) {
            // Spaces are stripped before pairing, so "48 69" is read as 4869. An odd trailing
            // digit is dropped because the array is sized by length/2.
            hexString = hexString.replace(" ", "");
            byte[] data = new byte[hexString.length() / 2];
            for (int i = 0; i < data.length; i++) {
                try {

                    // Each two-character pair is parsed as base 16. A pair that fails to parse
                    // leaves its byte at 0 and only prints the stack trace.
                    data[i] = (byte) (Integer.parseInt(
                            hexString.substring(i * 2, i * 2 + 2), 16) & 0xFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If UTF-8 decoding throws, the result falls back to the space-stripped hex text.
            string = hexString;
            try {
                string = new String(data, "UTF-8");
                new String();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return string;
    }

    public static String bytesToString(byte[] byteNumbers) {
        String name = "";
        int valueLength;
        try {
            valueLength = byteNumbers.length;
            // Stops at the first zero byte, e.g. {0x41, 0x42, 0x00} gives "AB". With no zero byte,
            // the whole array is decoded.
            for (int i=0;i< byteNumbers.length; i++) {
                if (byteNumbers[i] == 0) {
                    valueLength = i;
                    break;
                }
            }
            name = new String(byteNumbers, 0, valueLength, "UTF-8");
        } catch (Exception e) {
            DebugLog.error(e.toString());
        }

        return name;
    }


    /**
     * XORs every decoded byte together and compares the result, formatted as two uppercase hex
     * digits, with xorValue. For example, value "0102" gives 03, so xorValue must be exactly "03".
     * An empty value throws at bytes[0].
     */
    public static boolean checkXor(String value, String xorValue){
        byte[] bytes = ByteString.decodeHex(value).toByteArray();
        byte start = bytes[0];
        bytes[0] = bytes[0];
        for (int i = 1; i < bytes.length; i++) {
            bytes[i] = bytes[i];
            start ^= bytes[i];
        }
        String checnXorValue = String.format("%02X",start);
        boolean check = checnXorValue.equals(xorValue);
        return check;
    }
    /**
     * 十六进制转十进制
     */
    public static int hexToInt(String hex) {
        // Null or empty input returns 0. Anything else is parsed as base 16, so "1F" is 31, and
        // non-hex text throws NumberFormatException.
        if(TextUtils.isEmpty(hex))
            return 0;
        return Integer.valueOf(hex, 16);
    }

    /**
     * Copies the input and appends one byte that is the XOR of all input bytes. For example,
     * {01,02,04} gives {01,02,04,07}. An empty input throws at bytes[0].
     */
    public static byte[] appendXorChecksum(byte[] bytes) {
        byte[] ret = new byte[bytes.length + 1];
        byte start = bytes[0];
        ret[0] = bytes[0];

        for (int i = 1; i < bytes.length; i++) {
            ret[i] = bytes[i];
            start ^= bytes[i];
        }

        ret[bytes.length] = start;

        return ret;
    }

    /**
     * Encodes with the platform default charset, then writes each byte as two uppercase hex
     * digits. The 0xFF mask keeps a negative byte as F0 rather than a sign-extended FFFFFFF0.
     */
    public static String stringToHex(String s) {
        String str = "";
        byte[] bs = s.getBytes();
        for (int i = 0; i < bs.length; i++) {
            String sTemp = Integer.toHexString(0xFF & bs[i]);
            if (sTemp.length() == 1) {
                sTemp = "0" + sTemp;
            }
            str = str + sTemp.toUpperCase();
        }
        return str;
    }

    /**
     * Like appendXorChecksum, but the XOR starts at index 1, so the first byte is copied without
     * entering the checksum. For example, {AA,01,02} gives {AA,01,02,03}. Input shorter than two
     * bytes throws.
     */
    public static byte[] appendXorChecksumSkipFirst(byte[] bytes) {
        int length = bytes.length;
        byte[] ret = new byte[length + 1];
        byte start = bytes[1];
        ret[0] = bytes[0];
        ret[1] = bytes[1];
        for (int i = 2; i < length; i++) {
            ret[i] = bytes[i];
            start ^= bytes[i];
        }

        ret[bytes.length] = start;
        return ret;
    }


    /**
     * Returns the same XOR of every byte that appendXorChecksum appends, so {01,02,04} gives 07.
     */
    public static byte computeXor(byte[] bytes) {
        byte [] result = new byte[bytes.length+1];
        byte checkValue = bytes[0];
        result[0]= bytes[0];
        for (int i = 1; i < bytes.length; i++) {
            result[i]= bytes[i];
            checkValue ^= bytes[i];
        }
        return checkValue;
    }
}
