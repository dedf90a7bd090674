/*
 * Draws a circular text view with a filled disc, an outline ring, centred text and a progress arc,
 * and runs a one-second tick that counts a shared progress value up or down. start schedules a
 * TimerTask that changes progress by one each tick, notifies the listener and requests a redraw,
 * and stops itself once progress leaves the range 0 to Num. Separately, setCurrentValues drives a
 * ValueAnimator that rewrites curValues, which onDraw uses as the arc's sweep in degrees.
 * timeMillis, progress, Num, timer and isStart are static, so every instance of the view shares
 * them.
 */
package com.dornenex.healthu.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornenex.healthu.R;

import java.util.Timer;
import java.util.TimerTask;

public class CircleTextProgressbar extends AppCompatTextView {

    /**
     * The tick in start adds one per second under COUNT and subtracts one under COUNT_BACK;
     * resetProgress starts COUNT at 0 and COUNT_BACK at timeMillis / 1000.
     */
    public enum ProgressType {
        COUNT, // 计时法
        COUNT_BACK // 倒计时
    }

    // 画布外边颜色
    public int outLineColor = Color.BLACK;

    // 画布外边大小
    public int outLineWidth = 2;

    // 画布颜色
    public ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);

    /**
     * Fill colour resolved for the current drawable state; validateCircleColor compares against it
     * so it redraws only when the state colour changes.
     */
    public int circleColor; // 画布颜色Int型
    // 进度条颜色
    public int progressLineColor = Color.BLUE;

    // 进度条宽度
    public int progressLineWidth = 12;

    // 进度条画笔
    public Paint mPaint = new Paint();

    // 进度圆形范围
    public RectF mArcRect = new RectF();

    // 默认进度条方向为 递减进度条
    public ProgressType mProgressType = ProgressType.COUNT_BACK;
    /**
     * Total duration in milliseconds; it sets Num and the COUNT_BACK start value, and is also the
     * length of the arc animation started by setCurrentValues.
     */
    public static long timeMillis = 60 * 1000;
    public static int progress = (int) (timeMillis / 1000);
    /**
     * Upper bound for progress: a tick above it stops the timer and setProgress clamps to it. With
     * the default 60 000 ms it is 60.
     */
    public static int Num = (int) (timeMillis / 1000);
    /**
     * Shared by all instances; stop cancels it and sets it to null, and start creates a new one
     * when it is null.
     */
    public static Timer timer = new Timer();
    /**
     * Per-instance task; start only schedules a new task when this is null, which its own call to
     * stop ensures by clearing it first.
     */
    public TimerTask timerTask;

    // 是否正在计时
    public static boolean isStart = false;
    /**
     * Reused by onDraw to hold the drawing rectangle without allocating on each frame.
     */
    public final Rect bounds = new Rect();
    // 进度条监听器返回对象
    public CountdownProgressListener mCountdownProgressListener;
    /**
     * Passed back as the first argument of onProgress, letting one listener tell several views
     * apart.
     */
    public int listenerWhat = 0;

    // 圆环当前角度
    public int currentAngle = 0;
    // 动画起始角度
    public float lastAngle = 0;
    // 动画速度
    public long aniSpeed = 60 * 1000;

    // 最大值
    public float maxValues = 60;
    // 当前值
    public float curValues = 0;
    /**
     * Total arc angle that maxValues maps onto; only read by setMaxValues when it computes k.
     */
    public float sweepAngle = 0;
    // 动画对象
    public ValueAnimator progressAnimator;
    // 计算比率
    public float k = 1;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    private int getNum() {
        return Num;
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void initialize(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);
        // Attribute index 0 of the CircleTextProgressbar styleable is the inner fill colour list;
        // without it the fill stays transparent.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
        if (attributes.hasValue(0)) {
            inCircleColors = attributes.getColorStateList(0);
        } else {
            inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
        }

        // Resolves the fill for the current state, falling back to transparent when the list has
        // no entry for it.
        circleColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // When the attribute is set, the color state list is the same one used for the inner fill,
        // so the outline and progress line take the fill color whenever the list has a match.
        if (attributes.hasValue(0)) {
            outLineColor = inCircleColors.getColorForState(getDrawableState(), outLineColor);
            progressLineColor = inCircleColors.getColorForState(getDrawableState(), progressLineColor);
        }
        attributes.recycle();
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initialize(context, attrs);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs);
        initialize(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the cached fill colour in step with drawable state changes such as pressed or
        // focused.
        validateCircleColor();
    }

    /**
     * 重新计算画笔颜色
     */
    private void validateCircleColor() {
        int newColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
        if (circleColor != newColor) { // 颜色变化时
            circleColor = newColor;
            invalidate();
        }
    }

    /**
     * Clamps to the range 0 to Num; with Num 60, 65 becomes 60 and -1 becomes 0.
     */
    private int validateProgress(int progress) {
        // The clamp upper bound is Num, the total seconds.
        if (progress > Num) {
            progress = Num;
        } else if (progress < 0) {
            progress = 0;
        }

        return progress;
    }

    /**
     * 画图
     */
    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The circle fits the shorter side; a 200 by 120 view draws a circle of diameter 120.
        int mCircleWidth = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        // The integer division happens before the float conversion, so a size of 121 gives a
        // radius of 60.
        float innerRadius = mCircleWidth / 2;
        /**
         * 画画布
         */
        int newColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(newColor);
        // The fill stops outLineWidth inside the radius so the outline drawn next covers the
        // remaining ring.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), innerRadius - outLineWidth, mPaint);

        /**
         * 画画布边框
         */
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so radius minus half the width places the outline
        // between innerRadius - outLineWidth and innerRadius; with width 2 and radius 60 it spans
        // 58 to 60.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), innerRadius - outLineWidth / 2,
                mPaint);

        /**
         * 画TV文字
         */
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text vertically: with ascent -30 and
        // descent 8 the baseline sits 11 pixels below the centre.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // super.onDraw is not called, so this is the only place the text is drawn, using the
        // view's own paint centred by Paint.Align.CENTER.
        canvas.drawText(getText().toString(), bounds.centerX(), baseline, textPaint);

        /**
         * 画进度条
         */
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int dleta = (progressLineWidth + outLineWidth);
        // The arc oval is inset by half the combined line widths on every side, 7 pixels with the
        // defaults 12 and 2, and follows the full bounds rather than the square used for the
        // circles.
        mArcRect.set(bounds.left + dleta / 2, bounds.top + dleta / 2, bounds.right - dleta / 2,
                bounds.bottom - dleta / 2);
        // Starts at 270 degrees, the top of the circle, and sweeps curValues degrees clockwise.
        canvas.drawArc(mArcRect, 270, curValues, false, mPaint);
    }

    /**
     * 设置进度条监听器
     */
    public void setCountdownProgressListener(int what, CountdownProgressListener progressListener) {
        listenerWhat = what;
        mCountdownProgressListener = progressListener;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean isStart) {
        // Writes the static flag, so it affects every instance; a scheduled task skips its ticks
        // while the flag is false.
        this.isStart = isStart;
    }

    public void setCurrentAngle(int currentAngle) {
        this.currentAngle = currentAngle;
    }

    /**
     * 设置进度值
     */
    public void setCurrentValues(float startValues) {
        // Clamps the input to the range 0 to maxValues before use.
        curValues = startValues > maxValues ? maxValues : startValues;
        curValues = curValues < 0 ? 0 : curValues;
        // The new animation continues from the angle the previous one reached.
        lastAngle = currentAngle;
        // Zero or negative input leaves curValues at 0 and starts no animation.
        if (curValues <= 0)
            return;
        // The target angle is value times k: after setSweepAngle(360) and setMaxValues(60), k is 6
        // and a value of 30 animates to 180 over timeMillis.
        setAnimation(lastAngle, curValues * k, getTimeMillis());
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置圆弧角度
     */
    public void setSweepAngle(int sweepAngle) {
        // Only stored; k is recomputed from it in setMaxValues, so call this before setMaxValues.
        this.sweepAngle = sweepAngle;
    }

    /**
     * 设置总值
     *
     * @param maxValues
     */
    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        // With sweepAngle still at its default 0, k becomes 0.
        k = sweepAngle / maxValues;
    }

    /**
     * 设置内部区域颜色
     *
     * @param color
     */
    public void setInCircleColor(@ColorInt int color) {
        inCircleColors = ColorStateList.valueOf(color);
        invalidate();
    }

    /**
     * 设置外圈颜色
     *
     * @param color
     */
    public void setOutLineColor(@ColorInt int color) {
        outLineColor = color;
        invalidate();
    }

    /**
     * 设置外圈大小
     */
    public void setOutLineWidth(@ColorInt int width) {
        outLineWidth = width;
        invalidate();
    }

    public ProgressType getProgressType() {
        return mProgressType;
    }

    /**
     * 线颜色
     */
    public void setProgressColor(@ColorInt int color) {
        progressLineColor = color;
        invalidate();
    }

    /**
     * 数字
     *
     * @param Num
     */
    public void setNum(int Num) {
        // Writes the shared bound used by the tick and by setProgress without changing timeMillis
        // or progress.
        this.Num = Num;
    }

    /**
     * 设置线宽
     */
    public void setProgressLineWidth(int width) {
        progressLineWidth = width;
        invalidate();
    }

    /**
     * 设置时间
     */
    public void setTimeMillis(long timeMillis) {
        CircleTextProgressbar.timeMillis = timeMillis;
        // Num follows in whole seconds, so 1500 ms gives 1; progress is not reset here.
        CircleTextProgressbar.Num = (int) (timeMillis / 1000);
        invalidate();
    }

    public static long getTimeMillis() {
        return timeMillis;
    }

    // 动画
    private void setAnimation(float last, float current, long length) {
        // Animates integer angles linearly; each frame stores the angle and derives curValues from
        // it.
        progressAnimator = ValueAnimator.ofInt((int) last, (int) current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.setInterpolator(new LinearInterpolator());

        // 更新当前值
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                currentAngle = (Integer) animator.getAnimatedValue();
                // With k 6 and an animated angle of 90, curValues becomes 360 - 15 = 345.
                curValues = 360f - currentAngle / k;
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * 设置进度条的样式
     */
    public void setProgressType(ProgressType type) {
        mProgressType = type;
        // Changing the direction resets progress to that direction's starting value.
        resetProgress();
        invalidate();
    }

    public void reStart() {
        // Resetting first means a restart ignores where the previous run stopped.
        resetProgress();
        start();
    }

    // 重置Progress防止再次start时Progress值受上次影响
    private void resetProgress() {
        switch (mProgressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = (int) (timeMillis / 1000);
                break;
        }
    }

    /**
     * 开始计时
     */
    public synchronized void start() {
        // Stopping first cancels any earlier timer and clears timerTask, so each start schedules
        // one new task.
        stop();
        isStart = true;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    // The task runs on the Timer's own thread, so the listener is called off the
                    // main thread and the view is redrawn with postInvalidate rather than
                    // invalidate.
                    if (isStart) {
                        switch (mProgressType) {
                            case COUNT:
                                progress++;
                                break;
                            case COUNT_BACK:
                                progress--;
                                break;
                        }
                        // Out-of-range ticks are clamped without notifying the listener or
                        // redrawing, and the countdown is stopped.
                        if (progress < 0 || progress > Num) {
                            // From the default of 60, COUNT_BACK reports 59 down to 0 and stops on
                            // the tick that reaches -1, which is clamped back to 0.
                            progress = validateProgress(progress);
                            stop();
                        } else {
                            if (mCountdownProgressListener != null) {
                                mCountdownProgressListener.onProgress(listenerWhat, progress);
                            }
                            postInvalidate();
                        }
                    }
                }
            };
            // First tick after 500 ms, then one every 1000 ms.
            timer.schedule(timerTask, 500, 1000);
        }
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        isStart = false;

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            // Cancelling the static timer discards the tasks of every instance scheduled on it.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a view with a scheduled task stops the shared timer when it leaves the window.
        if (timerTask != null) {
            stop();
        }
        super.onDetachedFromWindow();
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to Num and writes the shared progress; invalidate here must be
        // called on the main thread.
        CircleTextProgressbar.progress = validateProgress(progress);
        invalidate();
    }

    /**
     * Called once per tick whose new progress lies within 0 to Num, on the timer thread.
     */
    public interface CountdownProgressListener {
        // what==listenerWhat
        void onProgress(int what, int progress);
    }
}
