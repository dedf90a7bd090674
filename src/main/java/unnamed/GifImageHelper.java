/*
 * Reads GifView attributes and the android src and background attributes for an ImageView, and
 * loads GIF drawables into it. The ImageAttributes constructor tries to load src and background as
 * GifDrawable through loadResourceDrawable, and keeps an id only when that load fails.
 * createAttributes then applies the parsed loop count to the view's current drawable and
 * background. loadUriDrawable and getDensityScale are separate helpers for Uri content and density
 * scaling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.R;

/**
 * Helpers for putting GifDrawable instances into an ImageView from layout attributes,
 * resources or a Uri.
 */
public final class GifImageHelper {
    /**
     * Resource type names that may be decoded as a GIF. Both loading paths skip any other type.
     */
    public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

    @NonNull
    public static ImageAttributes createAttributes(@NonNull ImageView imageView, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // In the layout editor, or with no attributes, defaults are returned: ids 0, loop count -1
        // and freezesAnimation false.
        if (attrs != null) {
            if (!imageView.isInEditMode()) {
                ImageAttributes attributes = new ImageAttributes(imageView, attrs, defStyleAttr, defStyleRes);
                // -1 is the default when the attribute is missing, and any negative value leaves
                // the drawables unchanged. This runs after the constructor, so GIFs loaded there
                // receive the count.
                if (attributes.loopCount >= 0) {
                    applyResourceId(attributes.loopCount, imageView.getDrawable());
                    applyResourceId(attributes.loopCount, imageView.getBackground());
                }
                return attributes;
            }
        }
        return new ImageAttributes();
    }

    /**
     * Only an GifDrawable is changed. Null and other drawables are ignored.
     */
    public static void applyResourceId(int loopCount, @Nullable Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(loopCount);
        }
    }

    public static boolean loadResourceDrawable(@NonNull ImageView imageView, boolean src, @DrawableRes int attributeResourceValue) {
        Resources res = imageView.getResources();
        // Returns false instead of throwing when resources are absent, when the type is not
        // listed, or when lookup or decoding fails.
        if (res == null) {
            return false;
        }
        try {
            String resourceTypeName = res.getResourceTypeName(attributeResourceValue);
            // If GifDrawable construction throws IOException, false is returned, and
            // readResourceId then keeps the id.
            if (RESOURCE_TYPES.contains(resourceTypeName)) {
                GifDrawable sourceDrawable = new GifDrawable(res, attributeResourceValue);
                // src chooses between the image drawable and the view background.
                if (src) {
                    imageView.setImageDrawable(sourceDrawable);
                } else {
                    imageView.setBackground(sourceDrawable);
                }
                return true;
            }
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Only the image drawable is set. A null uri, or an IOException while opening or decoding,
     * returns false.
     */
    public static boolean loadUriDrawable(@NonNull ImageView imageView, @Nullable Uri uri) {
        if (uri != null) {
            try {
                imageView.setImageDrawable(new GifDrawable(imageView.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * Resolves the density scale for a resource.
     *
     * @param res resources holding the resource
     * @param id  resource id
     * @return ratio of the display density to the resource density, or 1 if either is unknown.
     */
    public static float getDensityScale(@NonNull Resources res, @DrawableRes @RawRes int id) {
        TypedValue value = new TypedValue();
        res.getValue(id, value, true);
        int resourceDensity = value.density;
        // DENSITY_DEFAULT maps to the 160 dpi baseline. DENSITY_NONE maps to 0, which forces the
        // scale of 1 below.
        if (resourceDensity == TypedValue.DENSITY_DEFAULT) {
            resourceDensity = DisplayMetrics.DENSITY_DEFAULT;
        } else if (resourceDensity == TypedValue.DENSITY_NONE) {
            resourceDensity = 0;
        }

        final int density = res.getDisplayMetrics().densityDpi;
        if (resourceDensity <= 0 || density <= 0) {
            return 1.0f;
        }
        // Example: a 160 dpi resource on a 480 dpi display gives 3.0, and a 240 dpi resource on a
        // 160 dpi display gives about 0.667.
        return (float) density / (float) resourceDensity;
    }

    /**
     * Holds the src and background ids that were of a listed type but could not be loaded as a
     * GIF. A value of 0 means there is nothing left to handle.
     */
    public static class ImageAttributes extends GifViewAttributes {

        public final int srcResId;
        public final int backgroundResId;

        public ImageAttributes(@NonNull ImageView view, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            // Each read also loads the drawable into the view, so src and background may already
            // be set when construction finishes.
            srcResId = readResourceId(view, attrs, true);
            backgroundResId = readResourceId(view, attrs, false);
        }

        @SuppressLint("ResourceType")
        public static int readResourceId(@NonNull ImageView view, AttributeSet attrs, boolean src) {
            // Reads the raw android-namespace value, which is 0 when the attribute is missing or
            // is not a resource reference.
            final int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", src ? "src" : "background", 0);
            if (id > 0) {
                String resourceTypeName = view.getResources().getResourceTypeName(id);
                // Returns the id only when its type is listed and loading it failed. A successful
                // load or an unlisted type gives 0.
                if (GifImageHelper.RESOURCE_TYPES.contains(resourceTypeName) && !loadResourceDrawable(view, src, id)) {
                    return id;
                }
            }
            return 0;
        }

        /**
         * Default state, used when no attributes are read.
         */
        public ImageAttributes() {
            srcResId = 0;
            backgroundResId = 0;
        }
    }

    public static class GifViewAttributes {
        public final int loopCount;
        public boolean freezesAnimation = false;

        public GifViewAttributes(@NonNull View view, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            // The TypedArray is recycled right after the two reads, because obtained TypedArrays
            // must be handed back for reuse.
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            freezesAnimation = typedArray.getBoolean(R.styleable.GifView_freezesAnimation, false);
            // -1 when loopCount is not set in the layout or style.
            loopCount = typedArray.getInt(R.styleable.GifView_loopCount, -1);
            typedArray.recycle();
        }

        public GifViewAttributes() {
            loopCount = -1;
        }
    }


}
