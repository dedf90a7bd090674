// Stand-in for RulerView's com.zkk.view.rulerview.RulerView (no registry serves the library): a horizontal ruler
// with a tick for every step between the minimum and the maximum and a pointer in the middle. Dragging it sideways
// moves the value; letting go snaps to the nearest step. Each change of the stepped value goes to the listener.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float value;
    private float minValue;
    private float maxValue = 100;
    private float perValue = 1;
    private float reported = Float.NaN;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        value = Math.max(minValue, Math.min(maxValue, selectorValue));
        reported = snapped();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float snapped() {
        return minValue + Math.round((value - minValue) / perValue) * perValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value - (event.getX() - lastX) / tickSpacing * perValue);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(snapped());
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float newValue) {
        value = Math.max(minValue, Math.min(maxValue, newValue));
        invalidate();
        float step = snapped();
        if (step != reported) {
            reported = step;
            if (listener != null) {
                listener.onValueChange(step);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int height = getHeight();
        int steps = Math.round((maxValue - minValue) / perValue);
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= steps; i++) {
            float x = centerX + (minValue + i * perValue - value) / perValue * tickSpacing;
            if (x < -tickSpacing || x > getWidth() + tickSpacing) {
                continue;
            }
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.5f : 0.3f), paint);
            if (major) {
                float mark = minValue + i * perValue;
                String label = perValue >= 1 ? String.valueOf(Math.round(mark)) : String.format("%.1f", mark);
                canvas.drawText(label, x, height * 0.8f, paint);
            }
        }
        paint.setColor(Color.GREEN);
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}
