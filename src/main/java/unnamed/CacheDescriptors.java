/*
 * Lists the cache entries to seed; the method builds a new, empty list on each call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The values CacheManager seeds with 0. No caller names one, so the list is empty.
 */
public class CacheDescriptors {

    /**
     * The list is new on each call, so callers may change it freely.
     */
    public static ArrayList<CacheDescriptor> getDescriptors() {
        return new ArrayList<>();
    }
}
