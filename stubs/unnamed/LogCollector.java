// Stand-in for the MobTech SDK (not served by any registry): receives every entry of a tagged log
// (see TagLog).
package unnamed;

public interface LogCollector {
    void collect(String logTag, int level, int type, String source, String message);
}
