/*
 * Wraps one SharedPreferences int read as a Callable. call returns the stored int, or the given
 * default, boxed.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntPreferenceCallable implements Callable {
    public SharedPreferences preferences;
    public String key;
    public Integer defaultValue;

    public IntPreferenceCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // defaultValue is unboxed here, so a null default throws NullPointerException.
        return preferences.getInt(key, defaultValue);
    }
}
