// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): BarLineChartBase, a chart view
// with an x axis, left and right y axes, limit lines, a marker at the selected value, and touch:
// tap selects the nearest value (tapping it again deselects), drag scrolls, two fingers zoom.
// Only the x axis can be zoomed in by code (visible x range); the description and the legend are
// not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View directly, where the library's chart extends ViewGroup through Chart. Nothing here
 * zooms on a double tap, keeps scrolling after a drag is let go, or moves the highlight while a
 * finger drags. The library does all three by default.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View
        implements BarLineScatterCandleBubbleDataProvider {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected DataRenderer mRenderer;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    /**
     * Holds at most one selection. The library keeps an array of highlights and lets code set them
     * with highlightValue or highlightValues, which this stub lacks.
     */
    private Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private final List<Runnable> mViewportJobs = new ArrayList<>();
    private float mDownX, mDownY, mLastX, mLastY, mLastSpanX, mLastSpanY;
    private boolean mMoved;
    private boolean mZooming;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        // Redraws at once through notifyDataSetChanged. The library's setData and
        // notifyDataSetChanged only recompute, so callers there follow them with invalidate.
        notifyDataSetChanged();
    }

    /** Removes the data; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Takes up changes of the data's values: recomputes the axis ranges and redraws. */
    public void notifyDataSetChanged() {
        // With no data this still redraws, showing the no-data text, where the library logs and
        // returns.
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    public int getMaxVisibleCount() {
        // Fixed at 100 here. In the library 100 is only the default, and setMaxVisibleValueCount
        // changes it; this stub lacks that setter.
        return 100;
    }

    @Override
    public float getLowestVisibleX() {
        RectF content = mViewPortHandler.getContentRect();
        return Math.max(mXAxis.mAxisMinimum, (float) mLeftAxisTransformer.getValuesByTouchPoint(content.left, content.bottom).x);
    }

    @Override
    public float getHighestVisibleX() {
        RectF content = mViewPortHandler.getContentRect();
        return Math.min(mXAxis.mAxisMaximum, (float) mLeftAxisTransformer.getValuesByTouchPoint(content.right, content.bottom).x);
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** If on, two fingers zoom both axes alike; if off, the axis along which the fingers spread more. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        mInfoPaint.setTypeface(typeface);
    }

    /** Draws the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** At most this many x units are visible at once; more need scrolling. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / maxXRange);
    }

    /** At least this many x units are visible at once, however far one zooms in. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange);
    }

    /** Scrolls so that xValue is at the left edge (as far as the data reaches), once the chart has its size. */
    public void moveViewToX(final float xValue) {
        Runnable job = () -> {
            if (mData == null) {
                return;
            }
            prepare();
            float px = (float) mLeftAxisTransformer.getPixelForValues(xValue, 0f).x;
            Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
            matrix.postTranslate(mViewPortHandler.offsetLeft() - px, 0f);
            mViewPortHandler.refresh(matrix, this, true);
        };
        if (mViewPortHandler.hasChartDimens()) {
            post(job);
        } else {
            mViewportJobs.add(job);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        if (mViewPortHandler.hasChartDimens()) {
            for (Runnable job : mViewportJobs) {
                post(job);
            }
            mViewportJobs.clear();
        }
    }

    /** Axis ranges, then the content area inside the axis labels, then the value-to-pixel matrices. */
    private void prepare() {
        calcMinMax();
        // Each side gets 10dp plus its label space. The library instead takes the larger of its
        // minimum offset (15dp by default) and the label space plus any extra offsets set.
        float pad = Utils.convertDpToPixel(10f);
        float left = pad, top = pad, right = pad, bottom = pad;
        left += yLabelSpace(mAxisLeft);
        right += yLabelSpace(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mXAxis.computeEntries(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
            float height = 0f;
            double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
            styleText(mXAxis);
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float w = mTextPaint.measureText(mXAxis.getFormattedLabel(i));
                float h = mTextPaint.getFontSpacing();
                height = Math.max(height, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle))));
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height + mXAxis.getYOffset();
            } else {
                top += height + mXAxis.getYOffset();
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            Transformer trans = getTransformer(axis.getAxisDependency());
            trans.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, axis.mAxisRange, axis.mAxisMinimum);
            trans.prepareMatrixOffset(false);
        }
    }

    private float yLabelSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        axis.computeEntries(axis.mAxisMinimum, axis.mAxisMaximum);
        styleText(axis);
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + axis.getXOffset();
    }

    private void styleText(AxisBase axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        prepare();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLinePaint);
            mLinePaint.setStyle(Paint.Style.STROKE);
        }
        mXAxis.computeEntries(getLowestVisibleX(), getHighestVisibleX());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            Transformer trans = getTransformer(axis.getAxisDependency());
            axis.computeEntries((float) trans.getValuesByTouchPoint(content.left, content.bottom).y,
                    (float) trans.getValuesByTouchPoint(content.left, content.top).y);
        }
        drawGridLines(canvas, true);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (mHighlight != null) {
            mRenderer.drawHighlighted(canvas, new Highlight[]{mHighlight});
        }
        canvas.restoreToCount(save);
        drawGridLines(canvas, false);
        drawLimitLines(canvas, false);
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setPathEffect(null);
            canvas.drawRect(content, mLinePaint);
        }
        drawMarker(canvas);
    }

    private void drawGridLines(Canvas canvas, boolean behindData) {
        RectF content = mViewPortHandler.getContentRect();
        Path path = new Path();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled() && mXAxis.isDrawGridLinesBehindDataEnabled() == behindData) {
            for (float x : mXAxis.mEntries) {
                float px = (float) mLeftAxisTransformer.getPixelForValues(x, 0f).x;
                if (mViewPortHandler.isInBoundsX(px)) {
                    path.moveTo(px, content.top);
                    path.lineTo(px, content.bottom);
                }
            }
            strokePath(canvas, path, mXAxis.getGridColor(), mXAxis.getGridDashPathEffect());
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.isDrawGridLinesBehindDataEnabled() != behindData) {
                continue;
            }
            path.reset();
            for (float y : axis.mEntries) {
                float py = (float) getTransformer(axis.getAxisDependency()).getPixelForValues(0f, y).y;
                path.moveTo(content.left, py);
                path.lineTo(content.right, py);
            }
            strokePath(canvas, path, axis.getGridColor(), axis.getGridDashPathEffect());
        }
    }

    private void strokePath(Canvas canvas, Path path, int color, android.graphics.PathEffect effect) {
        mLinePaint.setColor(color);
        mLinePaint.setPathEffect(effect);
        canvas.drawPath(path, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    /**
     * Only the y axes' limit lines are drawn; the library also draws limit lines added to the x
     * axis.
     */
    private void drawLimitLines(Canvas canvas, boolean behindData) {
        RectF content = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) {
                    continue;
                }
                float y = (float) getTransformer(axis.getAxisDependency()).getPixelForValues(0f, line.getLimit()).y;
                Path path = new Path();
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
                mLinePaint.setStrokeWidth(line.getLineWidth());
                strokePath(canvas, path, line.getLineColor(), line.getDashPathEffect());
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                if (!TextUtils.isEmpty(line.getLabel())) {
                    mTextPaint.setTextSize(line.getTextSize());
                    mTextPaint.setColor(line.getTextColor());
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(line.getLabel(), content.right - line.getXOffset(),
                            y - line.getLineWidth() - line.getYOffset(), mTextPaint);
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(content.left, edge, content.right, edge, mLinePaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        styleText(mXAxis);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = (float) mLeftAxisTransformer.getPixelForValues(mXAxis.mEntries[i], 0f).x;
            String label = mXAxis.getFormattedLabel(i);
            if (!mViewPortHandler.isInBoundsX(x) || TextUtils.isEmpty(label)) {
                continue;
            }
            float w = mTextPaint.measureText(label);
            float h = fm.descent - fm.ascent;
            float boxHeight = (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle)));
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                // Clamps every label so it stays inside the view. The library only shifts the
                // first and last labels.
                x = Math.max(w / 2f, Math.min(x, getWidth() - w / 2f));
            }
            float centerY = bottom ? edge + mXAxis.getYOffset() + boxHeight / 2f : edge - mXAxis.getYOffset() - boxHeight / 2f;
            int save = canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), x, centerY);
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            canvas.restoreToCount(save);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        Transformer trans = getTransformer(axis.getAxisDependency());
        boolean left = axis.getAxisDependency() == AxisDependency.LEFT;
        float edge = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(edge, content.top, edge, content.bottom, mLinePaint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0f && axis.mAxisMaximum > 0f) {
            float zero = (float) trans.getPixelForValues(0f, 0f).y;
            mLinePaint.setColor(axis.getGridColor());
            canvas.drawLine(content.left, zero, content.right, zero, mLinePaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        styleText(axis);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int count = axis.mEntries.length - (axis.isDrawTopYLabelEntryEnabled() ? 0 : 1);
        for (int i = 0; i < count; i++) {
            float y = (float) trans.getPixelForValues(0f, axis.mEntries[i]).y;
            canvas.drawText(axis.getFormattedLabel(i), left ? edge - axis.getXOffset() : edge + axis.getXOffset(),
                    y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        Entry e = entryFor(mHighlight);
        float x = mHighlight.getDrawX(), y = mHighlight.getDrawY();
        if (e == null || !mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y)) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    private Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mMoved = false;
                mZooming = false;
                if (getParent() != null) {
                    // Takes the whole gesture from the parent on every touch-down, so an enclosing
                    // scrolling view never scrolls from a touch that starts here. The library
                    // blocks the parent only once a drag or pinch begins.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && (mScaleXEnabled || mScaleYEnabled)) {
                    mZooming = true;
                    mMoved = true;
                    mLastSpanX = Math.max(1f, Math.abs(event.getX(0) - event.getX(1)));
                    mLastSpanY = Math.max(1f, Math.abs(event.getY(0) - event.getY(1)));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZooming && event.getPointerCount() >= 2) {
                    zoomBy(event);
                } else if (!mZooming) {
                    // Uses the system touch slop as the drag threshold, where the library starts a
                    // drag after 3dp.
                    float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                        mMoved = true;
                    }
                    if (mMoved && mDragEnabled) {
                        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                        matrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        mViewPortHandler.refresh(matrix, this, true);
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    selectAt(event.getX(), event.getY());
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void zoomBy(MotionEvent event) {
        float spanX = Math.max(1f, Math.abs(event.getX(0) - event.getX(1)));
        float spanY = Math.max(1f, Math.abs(event.getY(0) - event.getY(1)));
        float scaleX = 1f, scaleY = 1f;
        if (mPinchZoom) {
            float factor = (float) (Math.hypot(spanX, spanY) / Math.hypot(mLastSpanX, mLastSpanY));
            scaleX = mScaleXEnabled ? factor : 1f;
            scaleY = mScaleYEnabled ? factor : 1f;
        } else if (spanX >= spanY) {
            scaleX = mScaleXEnabled ? spanX / mLastSpanX : 1f;
        } else {
            scaleY = mScaleYEnabled ? spanY / mLastSpanY : 1f;
        }
        mLastSpanX = spanX;
        mLastSpanY = spanY;
        float pivotX = (event.getX(0) + event.getX(1)) / 2f - mViewPortHandler.offsetLeft();
        float pivotY = (event.getY(0) + event.getY(1)) / 2f - (mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        mViewPortHandler.refresh(matrix, this, true);
    }

    /** Selects the value nearest to a tap; a tap on the value already selected, or on no value, deselects. */
    private void selectAt(float x, float y) {
        Highlight nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointD value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
            MPPointD pixel = trans.getPixelForValues(e.getX(), e.getY());
            double distance = Math.hypot(pixel.x - x, pixel.y - y);
            // Any tap selects the nearest value, however far away it lies. The library ignores
            // values farther than its maximum highlight distance, 500dp by default.
            if (distance < best && mViewPortHandler.isInBoundsX((float) pixel.x)) {
                best = distance;
                nearest = new Highlight(e.getX(), e.getY(), i);
            }
        }
        mHighlight = nearest == null || nearest.equalTo(mHighlight) ? null : nearest;
        if (mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entryFor(mHighlight), mHighlight);
            }
        }
        invalidate();
    }
}
