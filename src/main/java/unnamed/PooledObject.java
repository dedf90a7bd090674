/*
 * Reuses list nodes that pair a value with an EventSubscription owner. obtain takes the most
 * recently recycled node from a shared list, or allocates a new one if the list is empty. recycle
 * clears a node and returns it to that list. All list access is synchronized on the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledObject {
    public PooledObject next;
    public Object value;
    public EventSubscription owner;

    public static final List<PooledObject> pool = new ArrayList<PooledObject>();

    public static PooledObject obtain(EventSubscription owner, Object value) {
        synchronized (pool) {
            int last = pool.size();
            if (last > 0) {
                // Removing the last element avoids shifting the rest of the ArrayList.
                PooledObject pooledObject = pool.remove(last - 1);
                pooledObject.value = value;
                pooledObject.owner = owner;
                pooledObject.next = null;
                return pooledObject;
            }
        }
        // An empty pool means allocation, which happens outside the lock; a fresh node's next is
        // null by default.
        return new PooledObject(value, owner);
    }

    public static void recycle(PooledObject pooledObject) {
        // Clearing the fields keeps pooled nodes from holding on to values or owners.
        pooledObject.value = null;
        pooledObject.owner = null;
        pooledObject.next = null;
        synchronized (pool) {
            // Don't let the pool grow indefinitely
            if (pool.size() < 10000) {
                pool.add(pooledObject);
            }
        }
    }

    public PooledObject(Object value, EventSubscription owner) {
        this.value = value;
        this.owner = owner;
    }
}
