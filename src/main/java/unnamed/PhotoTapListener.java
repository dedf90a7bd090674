/*
 * Handles taps for a PhotoViewAttacher. Double taps step the zoom level, and confirmed single taps
 * are reported to the attacher's photo or view tap listeners. Each handler does nothing and
 * returns false while no attacher is set.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoTapListener implements GestureDetector.OnDoubleTapListener {
    public PhotoViewAttacher attacher;

    public PhotoTapListener(PhotoViewAttacher picviewAttacher) {
        setAttacher(picviewAttacher);
    }

    /**
     * Can be called later to switch attachers; passing null turns every handler into a no-op that
     * returns false.
     */
    public void setAttacher(PhotoViewAttacher picviewAttacher) {
        this.attacher = picviewAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (this.attacher == null) {
            return false;
        }
        try {
            float scale = this.attacher.getScale();
            float x = event.getX();
            float y = event.getY();
            // Below minimum scale or at maximum, zoom goes to the minimum. From minimum up to medium
            // it goes to medium, and from medium up to maximum it goes to maximum. Each zoom is
            // animated around the tap point.
            if (scale < this.attacher.getMinimumScale() || scale >= this.attacher.getMaximumScale()) {
                this.attacher.setScale(this.attacher.getMinimumScale(), x, y, true);
            } else if (scale >= this.attacher.getMediumScale()) {
                this.attacher.setScale(this.attacher.getMaximumScale(), x, y, true);
            } else {
                this.attacher.setScale(this.attacher.getMediumScale(), x, y, true);
            }
            return true;
        } catch (ArrayIndexOutOfBoundsException e) {
            return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.attacher == null) {
            return false;
        }
        ImageView imageView = this.attacher.getImageView();
        if (this.attacher.getOnPhotoTapListener() != null) {
            RectF displayRect = this.attacher.getDisplayRect();
            if (displayRect != null) {
                float x = event.getX();
                float y = event.getY();
                // Taps outside the displayed image skip the photo listener and fall through to the
                // view listener.
                if (displayRect.contains(x, y)) {
                    // Coordinates are normalized to the displayed image: with left 100 and width
                    // 200, a tap at x 150 gives (150 - 100) / 200 = 0.25.
                    this.attacher.getOnPhotoTapListener().onPhotoTap(imageView, (x - displayRect.left) / displayRect.width(), (y - displayRect.top) / displayRect.height());
                    return true;
                }
            }
        }
        // Reached when the photo listener is absent, the display rect is null, or the tap misses
        // the image. The view listener gets raw view coordinates, and the method still returns
        // false.
        if (this.attacher.getOnViewTapListener() != null) {
            this.attacher.getOnViewTapListener().onViewTap(imageView, event.getX(), event.getY());
        }
        return false;
    }
}
