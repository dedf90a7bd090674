// TEMP (HTTP-layer branch only): a build overlay of src/main/java/unnamed/BodyFatDataHelper.java, which the data-layer
// developer brings into the build; it holds just the member ApiService calls. Drop this file with its TEMP commit.
package unnamed;

public class BodyFatDataHelper {

    public static boolean hasWifiScaleDevice() {
        return false;
    }
}
