// Stand-in for the MobTech SDK (not served by any registry): stream helpers of the performance
// monitor (unnamed/TrackedHttpsURLConnection): read a whole stream into memory, or as UTF-8 text.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {

    /** Reads the stream to its end (an absent stream gives no bytes) and closes it. */
    public static ByteArrayOutputStream readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out;
        }
        try {
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out;
    }

    public static String readString(InputStream in) throws IOException {
        return new String(readAll(in).toByteArray(), StandardCharsets.UTF_8);
    }
}
