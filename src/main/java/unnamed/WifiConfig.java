package unnamed;

/**
 * Process-wide static holder. Values start as null and 0 and are lost when the process ends.
 */
public class WifiConfig {
    public static String sessionKey;
    public static int level;
    public static String userName;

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
}
