/*
 * Supplies a factory for thread pools sized from the processor count and a shared executor that
 * posts work to the Android main thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 processors the core size is 5 and the maximum is 9. Because the queue below is
     * unbounded, the pool never grows past its core size.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public final Executor mainExecutor = new MainThreadExecutor();

    public static ExecutorService newThreadPool() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after the 1-second keep-alive, so an idle pool drops to zero
        // threads.
        allowCoreTimeout(executor, true);
        return executor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        // The call is skipped on API levels below Gingerbread, where allowCoreThreadTimeOut does
        // not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public static class MainThreadExecutor implements Executor {

        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            // Each call creates a Handler on the main looper and posts to it. Runnables therefore
            // run later, in post order, even when execute is called from the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
