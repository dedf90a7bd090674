/*
 * All position state is one number, offset. Drags, flings and snaps all move it through moveTo,
 * which clamps it to the range and reports when the rounded tick index changes. Flings and snaps
 * run on an OverScroller, and computeScroll feeds the scroller's position back into moveTo each
 * frame until it stops, then snaps. Values are handled as tick indexes, with indexOf and valueAt
 * converting between float values and indexes. onDraw draws only the ticks within half a view
 * width of the centre line.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.dornenex.healthu.R;

/**
 * Horizontal ruler for picking a value between a minimum and a maximum in fixed steps. A tick is
 * drawn for every step and a label on every tenth; the value under the centre line is the chosen
 * one. Dragging or flinging moves the ticks, letting go snaps to the nearest step, and each change
 * of the stepped value goes to the change listener. setValue only places the ruler and reports
 * nothing.
 */
public class RulerViewWeight extends View {

    /** Distance between two ticks, in dp. */
    static final int TICK_SPACING_DP = 10;
    /**
     * Labels fall on every tenth index counted from the minimum, not on round values: min 25 and
     * step 1 label 25, 35, 45.
     */
    private static final int LABEL_EVERY = 10;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public interface OnValueFormatListener {
        String onValueFormat(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp in pixels, e.g. 30 px at density 3; the examples below use that figure.
     */
    private final float tickSpacing;
    private final OverScroller scroller;
    /**
     * A release at or below this speed snaps instead of flinging; faster releases are capped at
     * maxFlingVelocity.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private float minValue = 0;
    private float maxValue = 100;
    private float step = 1;
    /** Distance in px from the minimum's tick to the centre line. */
    private float offset;
    /**
     * Tick index last reported to the listener, so a drag within one tick reports nothing; it is
     * -1 until setValue runs, so the first move always reports.
     */
    private int reportedIndex = -1;
    /**
     * X of the previous touch event; each move scrolls by the difference from it.
     */
    private float lastX;

    private OnValueChangeListener onValueChangeListener;
    private OnValueFormatListener onValueFormatListener;

    public RulerViewWeight(Context context) {
        this(context, null);
    }

    public RulerViewWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerViewWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = TICK_SPACING_DP * density;
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        tickPaint.setColor(Color.LTGRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the labels follow the user's font size.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        pointerPaint.setColor(getResources().getColor(R.color.color_curve_circle));
        pointerPaint.setStrokeWidth(2 * density);
    }

    /**
     * Sets the range and the step, and places value (clamped to the range, rounded to a step)
     * under the centre line.
     */
    public void setValue(float value, float min, float max, float step) {
        this.minValue = min;
        // A max below min becomes min, which leaves a single tick; a step of 0 or less becomes 1.
        this.maxValue = Math.max(min, max);
        this.step = step > 0 ? step : 1;
        // Stops any running fling, which would otherwise keep calling moveTo and carry the ruler
        // away from the new value.
        scroller.forceFinished(true);
        offset = indexOf(value) * tickSpacing;
        // Marks the placed index as already reported, so a later move reports only once it leaves
        // that tick.
        reportedIndex = indexOf(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setOnValueFormatListener(OnValueFormatListener listener) {
        this.onValueFormatListener = listener;
        invalidate();
    }

    private int maxIndex() {
        // Index of the last tick, e.g. min 20, max 200 and step 0.5 give 360; when the step does
        // not divide the range, the count is rounded to the nearest whole tick.
        return Math.round((maxValue - minValue) / step);
    }

    private int indexOf(float value) {
        // Out-of-range values clamp to the end ticks: with min 20 and max 200, 250 lands on the
        // last tick and 5 on index 0.
        int index = Math.round((value - minValue) / step);
        return Math.max(0, Math.min(maxIndex(), index));
    }

    /** The value of a tick, rounded so that a step such as 0.1 gives 5.02 and not 5.0200005. */
    private float valueAt(int index) {
        return Math.round((minValue + index * step) * 1000f) / 1000f;
    }

    private void moveTo(float newOffset) {
        // The offset stays between the first and the last tick, so drags and flings past either
        // end stop there.
        offset = Math.max(0, Math.min(maxIndex() * tickSpacing, newOffset));
        invalidate();
        // The index changes halfway between ticks: at 30 px spacing, offset 44 is index 1 and 46
        // is index 2.
        int index = Math.round(offset / tickSpacing);
        if (index != reportedIndex) {
            reportedIndex = index;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(valueAt(index));
            }
        }
    }

    private void snap() {
        int target = Math.round(offset / tickSpacing);
        // Rounded because the scroller works in whole pixels; when it rounds to 0, the offset is
        // set exactly on the tick at once.
        int dx = Math.round(target * tickSpacing - offset);
        if (dx == 0) {
            moveTo(target * tickSpacing);
        } else {
            // A 200 ms animation; computeScroll moves the ruler along it and calls snap again at
            // the end, which then finds dx 0 and settles.
            scroller.startScroll(Math.round(offset), 0, dx, 0, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained at the first event of a gesture and recycled at UP or CANCEL, so each
            // gesture measures its own speed.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the finger is
                    // down on the ruler.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // At 30 px spacing, a drag from x 300 to 270 adds 30 to offset, which is one step
            // higher.
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left brings higher values under the centre line.
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getXVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Negated because a finger moving left has negative x speed but should raise
                    // offset; the fling is bounded to the same range that moveTo allows.
                    scroller.fling(Math.round(offset), 0, -Math.round(velocity), 0,
                            0, Math.round(maxIndex() * tickSpacing), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; it only snaps to the nearest tick.
                snap();
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Every event is consumed, ACTION_DOWN included, so the view receives the rest of the
        // gesture.
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing; it acts only while the scroller still has a position to give.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) {
                // A fling that ends between ticks gets the short settle animation from snap.
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Text of a labelled tick: the format listener's, or the value with a decimal for steps below 1. */
    protected String formatLabel(float value) {
        if (onValueFormatListener != null) {
            String text = onValueFormatListener.onValueFormat(value);
            if (text != null) {
                return text;
            }
        }
        // Steps of 1 or more print a whole number (70.0 as 70); smaller steps print the float,
        // e.g. 5.5.
        return step >= 1 ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 60 dp high unless the parent asks for an exact or a smaller height; the width takes
        // whatever the parent allows.
        int defaultHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int height = getHeight();
        // Only the ticks that fall inside the view are drawn.
        int first = Math.max(0, (int) Math.floor((offset - centerX) / tickSpacing));
        // E.g. width 300 px, offset 100 and spacing 30 draw indexes 0 to 9, clipped at the ends of
        // the range.
        int last = Math.min(maxIndex(), (int) Math.ceil((offset + centerX) / tickSpacing));
        for (int i = first; i <= last; i++) {
            // The tick whose distance from the minimum equals offset lands exactly under the
            // centre line.
            float x = centerX + i * tickSpacing - offset;
            boolean labelled = i % LABEL_EVERY == 0;
            canvas.drawLine(x, 0, x, height * (labelled ? 0.45f : 0.25f), tickPaint);
            if (labelled) {
                canvas.drawText(formatLabel(valueAt(i)), x, height * 0.8f, textPaint);
            }
        }
        // The pointer is drawn last, over the ticks, and a little taller than the labelled ones.
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, pointerPaint);
    }
}
