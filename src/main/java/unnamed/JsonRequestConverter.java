package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Serializes a value to a JSON request body through the given Gson adapter, encoded as UTF-8.
 */
public final class JsonRequestConverter<T> implements BodyConverter<T, RequestPayload> {
    /**
     * The declared charset matches the writer's UTF-8 encoding below.
     */
    public static final ContentType JSON_MEDIA_TYPE = ContentType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public RequestPayload convert(T value) throws IOException {
        DataBuffer buffer = new DataBuffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // newJsonWriter applies the Gson instance's writer settings.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes buffered characters into the buffer, so it must come before the bytes
        // are read.
        jsonWriter.close();
        return RequestPayload.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
