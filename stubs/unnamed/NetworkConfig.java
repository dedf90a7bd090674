// Stand-in for the MobTech SDK (not served by any registry): the performance monitor's settings:
// at a tracking level above zero, request bodies are counted.
package unnamed;

public class NetworkConfig {

    public static int trackingLevel = 1;
}
