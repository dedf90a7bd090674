/*
 * A FrameLayout that records its own position in the window after each layout pass; its
 * constructor also builds a point evaluator for curved animation paths.
 */
package com.dornenex.healthu.ui.widget;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.BezierUtils;

public class BazierAnimView extends FrameLayout {

    /**
     * Top-left corner of this view in window coordinates, refreshed by every onLayout; it stays at
     * (0, 0) until the first layout.
     */
    public PointF windowOrigin = new PointF();

    public BazierAnimView(Context context) {
        this(context, null);
    }

    public BazierAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BazierAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypeEvaluator<PointF> typeEvaluator = new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                // The control point sits halfway between the endpoints horizontally and at y 0, so
                // a path from (100, 400) to (300, 400) gets control point (200, 0).
                float controlX = (startValue.x + endValue.x) / 2;
                float controlY = 0;
                PointF control = new PointF(controlX, controlY);
                return BezierUtils.bezier(fraction, startValue, control, endValue);
            }
        };

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] location = new int[2];
        getLocationInWindow(location);
        windowOrigin.set(location[0], location[1]);
    }
}
