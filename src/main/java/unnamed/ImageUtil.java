/*
 * Decodes a drawable resource into a bitmap, inserts it into the MediaStore images, and parses the
 * returned string back into a Uri.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Puts a bundled image into the phone's pictures, so another app can be handed it.
 */
public class ImageUtil {

    /** Uri of the saved copy of the image resource, or null when it could not be saved. */
    public static Uri getImageUri(Context context, int imageRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
        // decodeResource gives null for resources that are not bitmaps, such as vector or XML
        // drawables.
        if (bitmap == null) {
            return null;
        }
        // Titled with the resource entry name, and each call inserts a new copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                context.getResources().getResourceEntryName(imageRes), null);
        return uri == null ? null : Uri.parse(uri);
    }
}
