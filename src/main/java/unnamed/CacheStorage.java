/*
 * Gives CacheManager one map that lives as long as the process, so values are lost when the app is
 * killed.
 */
package unnamed;

import java.util.HashMap;

/**
 * Where CacheManager's values are kept: one map for the process (nothing is written to disk, and
 * no caller names a place to keep it).
 */
public class CacheStorage {

    /**
     * Every call returns this same map, so a change made by one caller is seen by all; HashMap is
     * not synchronized.
     */
    private static final HashMap<String, Object> STORED = new HashMap<>();

    public static HashMap<String, Object> loadCache() {
        return STORED;
    }
}
