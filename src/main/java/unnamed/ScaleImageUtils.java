/*
 * with returns a new stateless instance on each call, and scale installs a touch listener that
 * animates the view's scale on press and on release.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for a button: the view shrinks a little while it is held and springs back when
 * released; its clicks go through unchanged.
 */
public class ScaleImageUtils {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION_MS = 100;

    private ScaleImageUtils() {
    }

    public static ScaleImageUtils with(Context context) {
        return new ScaleImageUtils();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void scale(View view) {
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS).start();
                    break;
                // CANCEL is handled too, so a press that a parent steals, for example by
                // scrolling, still springs back to full size.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and its clicks fire.
            return false;
        });
    }
}
