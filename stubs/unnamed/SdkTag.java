// Stand-in for the MobTech SDK (not served by any registry): the tag the SDK's guard log runs
// under (unnamed/MobGuardHolder).
package unnamed;

public class SdkTag {

    public static String get() {
        return "MobGuard";
    }
}
