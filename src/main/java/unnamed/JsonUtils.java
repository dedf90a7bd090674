/*
 * One shared Gson instance serves every read. Only parse errors are caught, so any other exception
 * from fromJson reaches the caller.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads a server reply with Gson. Text that is not JSON of that shape is logged and gives null,
 * as does null or empty text.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.warn("JsonUtils.fromJson(" + type.getSimpleName() + "): " + e.getMessage());
            return null;
        }
    }
}
