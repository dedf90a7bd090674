// Stand-in for FancyShowcaseView (not served by any registry): FancyShowCaseView, a dimmed layer
// over the whole activity with a clear circle around the focused view and an optional custom
// layout on top; a touch closes it when closeOnTouch is on. No reveal animation.
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusedView;
    private final double focusCircleRadiusFactor;
    private final boolean closeOnTouch;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusedView = builder.focusedView;
        focusCircleRadiusFactor = builder.focusCircleRadiusFactor;
        closeOnTouch = builder.closeOnTouch;
        paint.setColor(Color.parseColor("#CC000000"));
        setWillNotDraw(false);
        if (builder.customViewLayout != 0) {
            View custom = LayoutInflater.from(activity).inflate(builder.customViewLayout, this, true);
            if (builder.viewInflateListener != null) {
                builder.viewInflateListener.onViewInflated(custom);
            }
        }
    }

    /** Puts the layer over the activity's window. */
    public void show() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The layer is removed at once; FancyShowCaseView plays its exit animation first and removes
     * itself only when that ends.
     */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusedView != null && focusedView.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            focusedView.getLocationInWindow(target);
            getLocationInWindow(self);
            float cx = target[0] - self[0] + focusedView.getWidth() / 2f;
            float cy = target[1] - self[1] + focusedView.getHeight() / 2f;
            float radius = (float) (Math.hypot(focusedView.getWidth(), focusedView.getHeight()) / 2 * focusCircleRadiusFactor);
            dim.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.drawPath(dim, paint);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private View focusedView;
        private double focusCircleRadiusFactor = 1d;
        private boolean closeOnTouch = true;
        private int customViewLayout;
        private OnViewInflateListener viewInflateListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusedView = view;
            return this;
        }

        /** The clear circle's radius as a factor of half the focused view's diagonal. */
        public Builder focusCircleRadiusFactor(double factor) {
            focusCircleRadiusFactor = factor;
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            closeOnTouch = close;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewLayout = layoutResource;
            viewInflateListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
