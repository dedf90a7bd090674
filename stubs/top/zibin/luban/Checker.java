// Stand-in for Luban's top.zibin.luban.Checker (no registry serves Luban): tells a JPEG by its
// first bytes and reads the rotation its EXIF orientation asks for.
package top.zibin.luban;

import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public enum Checker {
    SINGLE;

    /** True when the stream starts with the JPEG start-of-image marker FF D8 FF. */
    public boolean isJPG(InputStream is) {
        try {
            byte[] head = new byte[3];
            int read = 0;
            while (read < head.length) {
                int n = is.read(head, read, head.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
            return (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF;
        } catch (IOException e) {
            return false;
        } finally {
            close(is);
        }
    }

    /** Degrees to rotate by (0, 90, 180 or 270); 0 without EXIF or where the platform can't read it from a stream. */
    public int getOrientation(InputStream is) {
        try {
            // Below Android N this gives 0, as the platform ExifInterface can't read a stream
            // there; Luban parses the EXIF bytes itself and gives the rotation on every API level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return 0;
            }
            int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        } finally {
            close(is);
        }
    }

    private static void close(InputStream is) {
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }
}
