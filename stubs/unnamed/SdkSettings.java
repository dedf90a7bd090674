// Stand-in for the MobTech SDK (not served by any registry): the SDK's switches for its device id.
// Collecting the id is allowed; no SDK server runs here, so remote id requests are off.
package unnamed;

public class SdkSettings {

    public static boolean isIdCollectionDisabled() {
        return false;
    }

    public static boolean isRequestBlocked() {
        return false;
    }

    public static boolean isRequestEnabled() {
        return false;
    }
}
