package unnamed;

/**
 * Process-wide static holder. Values start as null and 0 and are lost when the process ends.
 */
public class WifiConfig {
    public static String sessionKey;
    public static int level;
    public static String userName;
    /** Address of the Bluetooth scale whose Wi-Fi is to be configured. */
    public static String deviceAddress;
    /**
     * The kind of scale being set up: 1 a Wi-Fi scale, 2 a Bluetooth and Wi-Fi scale, 3 a Bluetooth
     * scale; WifiConfigActivity pairs by SN for 0.
     */
    public static int configType;

    public static void setLevel(int value){
        level = value;
    }

    public static int getLevel(){
        return level;
    }

    public static String getSessionKey(){
        return sessionKey;
    }

    public static String getUserName(){
        return userName;
    }

    public static void setSessionKey(String value){
        sessionKey = value;
    }

    public static void setUserName(String value){
        userName = value;
    }

    public static void setDeviceAddress(String address) {
        deviceAddress = address;
    }

    public static String getDeviceAddress() {
        return deviceAddress;
    }

    public static void setConfigType(int type) {
        configType = type;
    }

    public static int getConfigType() {
        return configType;
    }
}
