/*
 * Process-wide map from string keys to lists of ImageItem, reached through a lazily created
 * singleton; putting a key again replaces its earlier list.
 */
package unnamed;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageItemCache {

    public static ImageItemCache instance;
    public Map<String, List<ImageItem>> cache;

    public ImageItemCache() {
        this.cache = new HashMap<>();
    }

    /**
     * The second null check inside the class lock makes sure that two threads passing the first
     * check still create only one instance.
     */
    public static ImageItemCache getInstance() {
        if (instance == null) {
            synchronized (ImageItemCache.class) {
                if (instance == null) {
                    instance = new ImageItemCache();
                }
            }
        }
        return instance;
    }

    public void putImages(String key, List<ImageItem> images) {
        if (cache != null) {
            cache.put(key, images);
        }
    }

    /**
     * Throws unless getInstance has already created the singleton; a key that was never put
     * returns null.
     */
    public Object getImages(String key) {
        if (cache != null && instance != null) {
            return cache.get(key);
        } else {
            throw new RuntimeException("你必须先初始化");
        }
    }
}
