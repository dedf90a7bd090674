/*
 * Holds one thread pool created on demand. Both methods lock on the class, so concurrent init
 * calls create the pool only once.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The background executor that Task runs its work on (bolts keeps its own executors
 * package-private). init() makes the one shared pool; background() hands it out.
 */
public final class BackgroundExecutors {

    public static ExecutorService background;

    public static synchronized void init() {
        if (background == null) {
            background = TaskExecutors.newThreadPool();
        }
    }

    public static synchronized ExecutorService background() {
        // Returns null until init() has run.
        return background;
    }
}
