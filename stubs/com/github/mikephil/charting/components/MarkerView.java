// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): MarkerView, a layout that the
// chart draws at the highlighted value, kept inside the chart's bounds.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {
    private final MPPointF mOffset = new MPPointF();
    private WeakReference<BarLineChartBase<?>> mChart = new WeakReference<>(null);

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** The chart whose bounds the marker keeps within. */
    public void setChartView(BarLineChartBase<?> chart) {
        mChart = new WeakReference<BarLineChartBase<?>>(chart);
    }

    public BarLineChartBase<?> getChartView() {
        return mChart.get();
    }

    /** Where the marker's top left corner goes, relative to the highlighted point. */
    public MPPointF getOffset() {
        return mOffset;
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        MPPointF result = new MPPointF(offset.x, offset.y);
        BarLineChartBase<?> chart = getChartView();
        if (posX + result.x < 0) {
            result.x = -posX;
        } else if (chart != null && posX + getWidth() + result.x > chart.getWidth()) {
            result.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + result.y < 0) {
            result.y = -posY;
        } else if (chart != null && posY + getHeight() + result.y > chart.getHeight()) {
            result.y = chart.getHeight() - posY - getHeight();
        }
        return result;
    }

    /** Called with the highlighted entry before each draw; subclasses fill in their views, then call this. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
