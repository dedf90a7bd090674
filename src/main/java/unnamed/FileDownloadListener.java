/*
 * Implemented by the party waiting on a download, which hears through it how the download went.
 */
package unnamed;

import java.io.File;

/**
 * Callbacks for one file download: its start, the finished file, or an error.
 */
public interface FileDownloadListener {
    void onError(Throwable throwable);

    void onFileReady(File file);

    void onStart();
}
