/*
 * Holds one reading in static fields shared by the whole process; save overwrites both values
 * together, and before any save the getters return 0 and 0.0.
 */
package unnamed;

/**
 * The last accepted scale reading (time in seconds, weight in kg), kept for the process so that
 * repeats of it can be recognised and dropped.
 */
public class MeasureCache {
    private static long lastTime;
    private static double lastWeightKg;

    public static synchronized void save(long timeSeconds, double weightKg) {
        lastTime = timeSeconds;
        lastWeightKg = weightKg;
    }

    public static synchronized long getLastTime() {
        return lastTime;
    }

    public static synchronized double getLastWeightKg() {
        return lastWeightKg;
    }
}
