// Stand-in for PhotoView 1.x (not served by any registry): PhotoViewAttacher, the zoom state of an
// ImageView (minimum, medium and maximum scale, the current scale) and its tap listeners. Only the
// members that unnamed/PhotoTapListener calls.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private float mMinScale = 1.0f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3.0f;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getMediumScale() {
        return mMidScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms around the focal point; the change is applied at once (no animation here). */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // An out-of-range scale throws here; PhotoView 1.x only logs this message and returns with
        // the scale unchanged.
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        float factor = scale / getScale();
        mMatrix.postScale(factor, factor, focalX, focalY);
        mImageView.setImageMatrix(mMatrix);
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return mPhotoTapListener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return mViewTapListener;
    }

    /** The drawable's bounds in view pixels under the current matrix, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Only the zoom matrix maps the bounds here, so they stay in drawable pixels until zoomed;
        // PhotoView 1.x also applies the base matrix that fits the drawable into the view.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }
}
