/*
 * TimeSource giving System.currentTimeMillis, shared through the static INSTANCE that getInstance
 * returns.
 */
package unnamed;

/**
 * 系统时间戳提供
 */
public final class SystemClock implements TimeSource {

    public static SystemClock INSTANCE = new SystemClock();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
