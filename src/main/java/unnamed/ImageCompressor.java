/*
 * Compresses an image from a stream provider into a target file. The constructor decodes only the
 * bounds to learn the size. compressToFile then decodes at a subsample factor chosen by
 * computeSampleSize, rotates JPEG images by their orientation, encodes at quality 60 as PNG or
 * JPEG, and writes the bytes to the file. The provider is opened again for each step, so it must
 * be able to supply fresh streams.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Checker;
import top.zibin.luban.InputStreamProvider;

public class ImageCompressor {

    public File targetFile;
    public InputStreamProvider source;
    public int width;
    public int height;
    public boolean compressAsPng;

    public ImageCompressor(InputStreamProvider source, File targetFile, boolean compressAsPng) throws IOException {
        this.targetFile = targetFile;
        this.source = source;
        this.compressAsPng = compressAsPng;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeStream(source.open(), null, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public final int computeSampleSize() {
        // Rounds odd sizes up to even and keeps them in the fields. Example: 4000 by 3000 gives
        // ratio 0.75 and a long side under 4990, so the factor is 2; 3000 by 1000 gives a ratio
        // near 0.33 and ceil(3000 / 3840) = 1.
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;

        int widthx = Math.max(width, height);
        int heightx = Math.min(width, height);

        float scale = ((float) heightx / widthx);
        int sampleSize = 1;
        if (scale <= 1 && scale > 0.5625) {
            if (widthx < 1664) {
                sampleSize = 1;
            } else if (widthx < 4990) {
                sampleSize = 2;
            } else if (widthx > 4990 && widthx < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = widthx / 1280 == 0 ? 1 : widthx / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            sampleSize = widthx / 1280 == 0 ? 1 : widthx / 1280;
        } else {
            sampleSize = (int) Math.ceil(widthx / (1280.0 / scale));
        }

        return sampleSize;

    }

    public File compressToFile() throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize();
        Bitmap tagBitmap = BitmapFactory.decodeStream(source.open(), null, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (Checker.SINGLE.isJPG(this.source.open())) {
            int angle = Checker.SINGLE.getOrientation(this.source.open());
            tagBitmap = rotateBitmap(tagBitmap, angle);
        }
        tagBitmap.compress(compressAsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        // Recycled once the encoded bytes are in the stream, since only those bytes are written.
        tagBitmap.recycle();

        FileOutputStream fos = new FileOutputStream(this.targetFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();

        return this.targetFile;
    }
}
