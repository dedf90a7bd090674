/*
 * Holds the storage paths and names the app uses: the external storage root with a trailing
 * separator, a fixed database directory, and a folder name and file name set in the static block.
 * isGifPath tells whether a path names a GIF.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class AppStorage {
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public final static String databaseDir = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/com.dornenex.healthu/databases";
    public static String appFolder;
    public static String appInfoFileName;

    static {
        String dbFileName = databaseDir + "/nationalEnergy.db";
        appFolder = "lefu";
        appInfoFileName = "appinfo.json";
        String appInfoFilePath = storageRoot + appFolder + File.separator + appInfoFileName;
    }

    public static boolean isGifPath(String path) {
        boolean isgif = false;
        // A null path returns false; only the all-lower and all-upper spellings match, so ".Gif"
        // does not.
        if (path != null && (path.contains(".gif") || path.contains(".GIF"))) {
            isgif = true;
        }
        return isgif;
    }


}
