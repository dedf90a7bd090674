/*
 * Writes messages to the Android log under one tag, at debug, info or error level.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the scale and Bluetooth code: one line to the Android log per call, under one tag.
 */
public class DebugLog {
    private static final String TAG = "HealthU.debug";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never given null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** A marked event of a measurement (for example a failed test), kept at info level. */
    public static void record(String msg) {
        // Uses the same level and tag as info, so these events can be told apart only by their
        // text.
        Log.i(TAG, String.valueOf(msg));
    }
}
