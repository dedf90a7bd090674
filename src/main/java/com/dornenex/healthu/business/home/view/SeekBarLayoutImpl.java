/*
 * Draws a horizontal track with a coloured fill for a progress fraction between 0 and 1, plus a
 * handle drawable near the fill's end. A drag starts only when the touch goes down inside the
 * handle's last drawn bounds. Each move shifts progress by the fraction of the width moved, clamps
 * it and reports onProgressChanged; lifting the finger reports onProgressFinished. The view's
 * height comes from the handle's intrinsic height, and the bar is a tenth of that. setProgress
 * updates the bar without notifying the listener.
 */
package com.dornenex.healthu.business.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.dornenex.healthu.R;

public class SeekBarLayoutImpl extends View {

    /**
     * Filled in onMeasure and used both for drawing and for turning drag distance into progress.
     */
    public int viewHeight, viewWidth;
    public float progress;
    public int progressColor = Color.parseColor("#E6A23C");
    public int bgColor = Color.parseColor("#cccccc");
    public Drawable barDrawable;
    /**
     * The default is replaced in initAttributes by the dp_45 dimension.
     */
    public float cornerRadius = 20;
    public Paint paint;
    /**
     * touchStartX is reset after every move, so each move applies only the distance since the
     * previous event.
     */
    public float touchStartX, touchStartY;
    public int barThickness;
    /**
     * Recomputed on every draw from the handle drawable's intrinsic width.
     */
    public int handleHalfWidth;
    public OnSeekBarProgressListener progressListener;

    public SeekBarLayoutImpl(Context context) {
        this(context, null);
    }

    public SeekBarLayoutImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarLayoutImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeekBarLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
        cornerRadius = context.getResources().getDimension(R.dimen.dp_45);
        // Attributes are read by styleable index: 2 is progress, 0 is the fill colour and 1 is the
        // handle drawable. The current field values serve as defaults.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SeekBarLayoutImpl, defStyleAttr, defStyleRes);
        progress = t.getFloat(2, progress);
        progressColor = t.getColor(0, progressColor);
        Drawable tempDrawable = t.getDrawable(1);
        t.recycle();

        // Without a drawable attribute, the handle falls back to the home_ic_drink_progress_menu
        // bitmap.
        if (tempDrawable != null) {
            barDrawable = tempDrawable;
        } else {
            Bitmap diyBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_ic_drink_progress_menu);
            barDrawable = new BitmapDrawable(context.getResources(), diyBitmap);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent m = getParent();
        if (m != null) {
            // Runs on every event so scrolling parents do not take over a horizontal drag.
            m.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the drawable's callback reference to this view.
        barDrawable.setCallback(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        float right = viewWidth;
        float progressRight = right * progress;
        // Centres the bar vertically. For example, viewHeight 60 gives a thickness of 6, with top
        // at 27 and bottom at 33.
        int top = (viewHeight - barThickness) >> 1, bottom = top + barThickness;

        //绘制进度条背景
        canvas.save();
        paint.setColor(bgColor);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        //绘制进度
        paint.setColor(progressColor);
        canvas.drawRoundRect(left, top, progressRight, bottom, cornerRadius, cornerRadius, paint);
        canvas.restore();

        //绘制drawable
        canvas.save();
        // The handle is as wide as the drawable's intrinsic width and as tall as the whole view.
        Rect mBounds = new Rect(0, 0, barDrawable.getIntrinsicWidth(), viewHeight);
        handleHalfWidth = mBounds.width() >> 1;
        //滑块的横向偏移
        float handleX = progressRight * 0.885f;
        float p = handleX - handleHalfWidth;
        float offset = handleX - 6;
        if (!(p < offset)) {
            offset = p < 6 ? 6 : p;
        }
        // The cast truncates the offset, so 126.75 becomes 126.
        mBounds.offset((int) offset, 0);
        barDrawable.setBounds(mBounds);
        barDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        //取drawable的高度作为控件的高度
        this.viewHeight = barDrawable.getIntrinsicHeight();
        // Replaces the height chosen by super, so the view is always exactly as tall as the
        // drawable whatever the layout asks for.
        setMeasuredDimension(this.viewWidth, this.viewHeight);
        //高度的十分之一作为进度条的粗细，并且取整
        barThickness = (int) (this.viewHeight / 10f);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes nothing, so touches pass to other views.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Rect mBounds = barDrawable.getBounds();
            touchStartX = event.getX();
            touchStartY = event.getY();
            // If the down is outside the handle, returning false means Android sends no further
            // move or up events for that gesture.
            return mBounds.contains((int) touchStartX, (int) touchStartY);
        }

        if(action == MotionEvent.ACTION_UP){
            if(progressListener!= null){
                progressListener.onProgressFinished(progress);
            }
        }

        if (action == MotionEvent.ACTION_MOVE) {
            float originalX = event.getX();
            // For example, with a width of 400, moving 40 px right gives deltaX -40 and a fraction
            // of -0.1, so progress rises by 0.1.
            float deltaX = touchStartX - originalX;
            try {
                float precent = deltaX / viewWidth;
                progress -= precent;
                setLocalProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even if the update fails, so the next delta is still measured from this
                // event.
                touchStartX = event.getX();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Used only during a drag: it clamps progress to 0–1, schedules a redraw and reports
     * onProgressChanged.
     */
    private void setLocalProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(progress, 1.0f));
        postInvalidateOnAnimation();

        if(this.progressListener != null){
            this.progressListener.onProgressChanged(this.progress);
        }
    }

    /**
     * Clamps and redraws without calling the listener, so HomePagerDrinkView can snap the bar
     * inside onProgressFinished without triggering another callback.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(progress, 1.0f));
        postInvalidateOnAnimation();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        postInvalidateOnAnimation();
    }

    /**
     * A null drawable is ignored. requestLayout is needed because the measured height comes from
     * the drawable.
     */
    public void setBarDrawable(Drawable mDrawable) {
        if (mDrawable != null) {
            this.barDrawable = mDrawable;
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    public void setOnSeekBarProgressListener(OnSeekBarProgressListener listener) {
        this.progressListener = listener;
    }

    public interface OnSeekBarProgressListener {
        void onProgressChanged(float progress);
        void onProgressFinished(float progress);
    }
}
