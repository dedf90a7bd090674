// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): the renderer base of line and
// candle charts: the visible index range of a data set, and the highlight cross lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineScatterCandleRadarRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    protected boolean shouldDrawValues(IDataSet<?> set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    /** Whether the entry is within the part of the set that the running animation has reached. */
    protected boolean isInBoundsX(Entry e, IDataSet<?> set) {
        return e != null && set.getEntryIndex(e) < set.getEntryCount() * mAnimator.getPhaseX();
    }

    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet<?> set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        Path path = new Path();
        if (set.isVerticalHighlightIndicatorEnabled()) {
            path.moveTo(x, mViewPortHandler.getContentRect().top);
            path.lineTo(x, mViewPortHandler.getContentRect().bottom);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            path.moveTo(mViewPortHandler.getContentRect().left, y);
            path.lineTo(mViewPortHandler.getContentRect().right, y);
        }
        c.drawPath(path, mHighlightPaint);
    }

    /** The indices min..min+range of a data set's entries that are on screen, as far as the animation has got. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<?> dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            // Linear scan here; the library finds min and max through getEntryForXValue, rounding
            // down and up.
            while (min < count - 1 && dataSet.getEntryForIndex(min + 1).getX() <= low) {
                min++;
            }
            max = count - 1;
            while (max > min && dataSet.getEntryForIndex(max - 1).getX() >= high) {
                max--;
            }
            // The library clamps phaseX to 0..1 before multiplying; this stub only keeps range at
            // 0 or more.
            range = Math.max(0, (int) ((max - min) * mAnimator.getPhaseX()));
        }
    }
}
