/*
 * Names one cached value by its string key, which is its only state.
 */
package unnamed;

/**
 * One value CacheManager keeps, named by its key.
 */
public class CacheDescriptor {

    private final String key;

    public CacheDescriptor(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
