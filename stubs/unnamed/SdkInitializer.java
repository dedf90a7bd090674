// Stand-in for the MobTech SDK (not served by any registry): makes sure the SDK has set itself up
// before an id request; here there is nothing to set up beyond noting it.
package unnamed;

public class SdkInitializer {

    private static boolean initialized;

    public static synchronized void ensureInitialized() {
        initialized = true;
    }
}
