/*
 * uriToFile resolves a uri to a local file, copying content uris into the cache. compress runs
 * ImageCompressor on a new thread and reports back through a main-thread Handler. Both name their
 * files in the cache dir by timestamp and leave successful results there for the caller.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's uri into a file and shrinks it for the avatar upload.
 */
public class ImageFileUtils {

    /** Hears on the main thread how a compression ended. */
    public interface FileCallback {
        void onFileReady(File file);

        void onFailed();
    }

    /**
     * A file uri (or a bare path) gives its file; any other uri is copied into the cache folder.
     * Null when the uri can't be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A null scheme means a plain path, and whether that file exists is not checked here.
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : new File(path);
        }
        // A timestamped name keeps successive picks from overwriting each other.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, which is treated as unreadable.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns -1.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException | SecurityException e) {
            // Removes the partial copy so a failed pick leaves no file behind.
            file.delete();
            return null;
        }
    }

    /**
     * Compresses the image to a JPEG in the cache folder on a worker thread (ImageCompressor:
     * sampled down, turned upright, quality 60). A missing file or one that does not decode ends in
     * onFailed.
     */
    public static void compress(Context context, File file, FileCallback callback) {
        // Every outcome, the early failure included, is posted, so the callback always runs on the
        // main thread and never inside this call.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // isFile is false for directories and missing paths alike.
        if (file == null || !file.isFile()) {
            mainHandler.post(callback::onFailed);
            return;
        }
        File target = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            try {
                // The stream is supplied lazily, so the file is opened on the worker thread, and
                // the result is the target file in the cache.
                File result = new ImageCompressor(() -> new FileInputStream(file), target, false).compressToFile();
                mainHandler.post(() -> callback.onFileReady(result));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(callback::onFailed);
            }
        }).start();
    }
}
