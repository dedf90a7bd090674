/*
 * Hands out view ids from View.generateViewId on API 17 and later, and from a local atomic counter
 * on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    public static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * The compare-and-set loop retries whenever another thread moved the counter first. Ids run
     * from 1 to 0xFFFFFF, then wrap back to 1.
     */
    public static int nextId() {
        while (true) {
            final int result = idCounter.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static int generateId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return nextId();
        } else {
            return View.generateViewId();
        }
    }
}
