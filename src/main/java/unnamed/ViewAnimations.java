/*
 * Builds view animations that run forever and reverse each cycle, so a view moves out and back
 * instead of jumping; null views are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Endless hint animations of the weighing screens: a pulse on the "step on the scale" mark, and the
 * arrows that point down onto the scale from above and up from below.
 */
public class ViewAnimations {

    public static void startPulse(View view) {
        if (view == null) {
            return;
        }
        // Grows to 115% about the view's own centre over 600 ms, then shrinks back.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        view.startAnimation(repeat(pulse, 600));
    }

    public static void startTopArrowAnimation(View view) {
        // Starts 30% of the view's height above its place and moves down to it; the bottom arrow
        // mirrors this from below.
        bounce(view, -0.3f);
    }

    public static void startBottomArrowAnimation(View view) {
        bounce(view, 0.3f);
    }

    /** Moves the view by the given share of its height towards the scale and back, over and over. */
    private static void bounce(View view, float fromY) {
        if (view == null) {
            return;
        }
        TranslateAnimation move = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0f);
        view.startAnimation(repeat(move, 500));
    }

    /**
     * REVERSE with INFINITE repeats plays forward, then backward; startAnimation replaces any
     * animation already on the view.
     */
    private static Animation repeat(Animation animation, long durationMs) {
        animation.setDuration(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
