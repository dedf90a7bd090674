/*
 * Evaluates the quadratic Bezier formula separately for the x and y coordinates.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Points on a quadratic Bezier curve.
 */
public class BezierUtils {

    /** The point at t (0..1) on the curve from start through control to end. */
    public static PointF bezier(float t, PointF start, PointF control, PointF end) {
        // The weights (1-t)², 2t(1-t) and t² always sum to 1. At t = 0.5 the point is 0.25·start +
        // 0.5·control + 0.25·end.
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * t * u * control.x + t * t * end.x,
                u * u * start.y + 2 * t * u * control.y + t * t * end.y);
    }
}
