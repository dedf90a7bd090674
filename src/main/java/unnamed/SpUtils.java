package unnamed;

import android.content.Context;

// TEMP (HTTP-layer branch only): the preference helper belongs to another area; this holds just the read ApiService
// calls. Drop this file with its TEMP commit.
public class SpUtils {

    public static Object get(Context context, String key, Object defaultValue) {
        android.content.SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
