/*
 * Wraps Glide for three jobs: loading a URL into an ImageView, clearing the disk cache, and
 * loading a bitmap that is drawn with rounded corners. Each method starts its own Glide request
 * from the given Context and holds no state of its own.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideImages {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide
                .with(context)
                .load(url)
                .into(view);
    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {

        try {
            // clearDiskCache must not run on the main thread, so there it goes to a new thread; on
            // any other thread it runs inline and blocks the caller.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }
                ).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void loadRoundedImage(Context context, String url, int errorRid, int roundRaduis, ImageView iv) {
        BitmapTypeRequest<String> builder = Glide
                .with(context)
                .load(url)
                .asBitmap();
        // The same resource shows while loading and on failure.
        builder.placeholder(errorRid);
        builder.error(errorRid);
        // ALL keeps both the source and the decoded result in the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(new BitmapImageViewTarget(iv) {
            @Override
            public void setResource(Bitmap resource) {
                // The superclass first sets the plain bitmap, then a RoundedBitmapDrawable with
                // the given corner radius in pixels replaces it; a radius of 0 leaves square
                // corners.
                super.setResource(resource);
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(roundRaduis);
                iv.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
