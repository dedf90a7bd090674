// Stand-in for the MobTech SDK (not served by any registry): the SDK's own version.
package unnamed;

public class SdkInfo {

    private static final String VERSION_NAME = "stand-in";

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
