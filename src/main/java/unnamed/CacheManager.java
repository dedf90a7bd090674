/*
 * Keeps one process-wide map of cached values. The map is loaded through CacheStorage.loadCache;
 * if loading throws or yields null, an empty HashMap is used instead. Every key from
 * CacheDescriptors.getDescriptors that the map lacks is then seeded with 0. getInstance builds the
 * instance lazily with double-checked locking on the class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data Cache manager, singleton.
 *
 */
public class CacheManager {

    public static CacheManager instance;

    public CacheManager() {
        cache = createCache();
        if (cache == null) {
            //Failed to create shared cache, create HashMap as default.
            cache = new HashMap<String, Object>();
        }

        ArrayList<CacheDescriptor> desList = CacheDescriptors.getDescriptors();
        if(desList == null || desList.isEmpty()){
            return;
        }

        for (CacheDescriptor des : desList){
            // Keys that were already loaded keep their stored value, and only missing keys get the
            // default 0.
            if(!cache.containsKey(des.getKey())) {
                cache.put(des.getKey(), 0);
            }
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public HashMap<String, Object> cache;

    public synchronized HashMap<String, Object> getCache() {
        return cache;
    }

    public final HashMap<String, Object> createCache(){
        try {
            return CacheStorage.loadCache();
        } catch (Throwable e) {
            // Any Throwable, errors included, is printed and turned into null, so the constructor
            // substitutes an empty map.
            e.printStackTrace();
            return null;
        }
    }

}
