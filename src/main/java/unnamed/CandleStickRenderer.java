/*
 * Renders MPAndroidChart candle data sets. drawData passes each visible set to drawDataSet, which
 * draws every entry in the visible x range in one of two styles. With the candle bar on, it draws
 * a shadow line and a filled or stroked body. With it off, it draws a high-low line with an open
 * tick to the left and a close tick to the right. drawValues labels entries and draws their icons,
 * and drawHighlighted marks each selected entry at the midpoint of its high and low. The point
 * arrays are scratch buffers that every entry overwrites, so draws must not interleave.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.LineScatterCandleRadarRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CandleStickRenderer extends LineScatterCandleRadarRenderer {

    /**
     * Four x,y points that drawLines joins in pairs: high to the upper body edge, and low to the
     * lower body edge.
     */
    public float[] shadowPoints = new float[8];
    /**
     * Body corners in chart values: left x with close, then right x with open.
     */
    public float[] bodyPoints = new float[4];
    /**
     * In bar mode, holds the vertical line from high to low.
     */
    public float[] upperShadowPoints = new float[4];
    /**
     * In bar mode, holds the open tick from the left body edge to the center.
     */
    public float[] lowerShadowPoints = new float[4];
    /**
     * In bar mode, holds the close tick from the center to the right body edge.
     */
    public float[] bodyEdgePoints = new float[4];

    /**
     * Supplies the candle data and the per-axis transformers that turn values into pixels.
     */
    public CandleDataProvider chart;

    public CandleStickRenderer(CandleDataProvider candleChart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        chart = candleChart;
    }

    /**
     * Nothing to allocate here, because the fixed-size arrays above are reused for every entry.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        for (ICandleDataSet set : chart.getCandleData().getDataSets()) {
            if (set.isVisible())
                drawDataSet(c, set);
        }
    }

    /**
     * Draws a dataset.
     */
    public void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        // The transformer depends on which y axis the set is bound to.
        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
        // Every y value is multiplied by phaseY, so during an animation candles grow from zero; at
        // phase 0.5 a high of 20 is drawn at 10.
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        boolean showCandleBar = dataSet.getShowCandleBar();
        // Computes the index range of entries inside the visible x range.
        mXBounds.set(chart, dataSet);

        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());

        // The upper bound is inclusive (min + range), and null entries are skipped.
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j ++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null)
                continue;
            float posX = e.getX();
            float low = e.getLow();
            float high = e.getHigh();
            float open = e.getOpen();
            float close = e.getClose();
            if (showCandleBar) {
                shadowPoints[0] = posX;
                shadowPoints[2] = posX;
                shadowPoints[4] = posX;
                shadowPoints[6] = posX;
                // Falling candle: the body top is open. For example, open 12, close 10, high 14
                // and low 8 give shadow segments 14 to 12 and 8 to 10.
                if (open > close) {
                    shadowPoints[1] = high * phaseY;
                    shadowPoints[3] = open * phaseY;
                    shadowPoints[5] = low * phaseY;
                    shadowPoints[7] = close * phaseY;
                } else if (open < close) {
                    shadowPoints[1] = high * phaseY;
                    shadowPoints[3] = close * phaseY;
                    shadowPoints[5] = low * phaseY;
                    shadowPoints[7] = open * phaseY;
                } else {
                    shadowPoints[1] = high * phaseY;
                    shadowPoints[3] = open * phaseY;
                    shadowPoints[5] = low * phaseY;
                    shadowPoints[7] = shadowPoints[3];
                }

                // Converts the points to pixels in place, overwriting the chart values.
                trans.pointValuesToPixel(shadowPoints);
                // a color of 1122867 falls back to the data set's color for the entry
                if (dataSet.getShadowColorSameAsCandle()) {
                    if (open > close) {
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                    } else if (open < close) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                    } else {
                        mRenderPaint.setColor(dataSet.getNeutralColor() == 1122867 ? dataSet.getColor(j) : dataSet.getNeutralColor());
                    }
                } else {
                    mRenderPaint.setColor(dataSet.getShadowColor() == 1122867 ? dataSet.getColor(j) : dataSet.getShadowColor());
                }
                // Shadows are strokes, whatever style the body uses later.
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLines(shadowPoints, mRenderPaint);

                // The body is one x unit wide, minus barSpace on each side: with posX 3 and
                // barSpace 0.1 it runs from 2.6 to 3.4.
                bodyPoints[0] = posX - 0.5f + barSpace;
                bodyPoints[1] = close * phaseY;
                bodyPoints[2] = posX + 0.5f - barSpace;
                bodyPoints[3] = open * phaseY;
                trans.pointValuesToPixel(bodyPoints);

                if (open > close) {
                    if (dataSet.getDecreasingColor() == 1122867) {
                        mRenderPaint.setColor(dataSet.getColor(j));
                    } else {
                        mRenderPaint.setColor(dataSet.getDecreasingColor());
                    }

                    mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                    // Open, the higher value, is passed as top, so on a y axis that is not
                    // inverted the rectangle's top is above its bottom.
                    c.drawRect(bodyPoints[0], bodyPoints[3], bodyPoints[2], bodyPoints[1], mRenderPaint);
                } else if (open < close) {

                    if (dataSet.getIncreasingColor() == 1122867) {
                        mRenderPaint.setColor(dataSet.getColor(j));
                    } else {
                        mRenderPaint.setColor(dataSet.getIncreasingColor());
                    }

                    mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                    // Rising candle: close is the higher value, so its pixel is passed as top.
                    c.drawRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], mRenderPaint);
                } else {

                    if (dataSet.getNeutralColor() == 1122867) {
                        mRenderPaint.setColor(dataSet.getColor(j));
                    } else {
                        mRenderPaint.setColor(dataSet.getNeutralColor());
                    }

                    // A flat candle becomes a horizontal line across the body width at the open
                    // level.
                    c.drawLine(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], mRenderPaint);
                }

            } else {
                upperShadowPoints[0] = posX;
                upperShadowPoints[1] = high * phaseY;
                upperShadowPoints[2] = posX;
                upperShadowPoints[3] = low * phaseY;

                // The open tick starts at the left body edge and ends at the candle's center.
                lowerShadowPoints[0] = posX - 0.5f + barSpace;
                lowerShadowPoints[1] = open * phaseY;
                lowerShadowPoints[2] = posX;
                lowerShadowPoints[3] = open * phaseY;

                // The close tick starts at the right body edge and ends at the center.
                bodyEdgePoints[0] = posX + 0.5f - barSpace;
                bodyEdgePoints[1] = close * phaseY;
                bodyEdgePoints[2] = posX;
                bodyEdgePoints[3] = close * phaseY;

                trans.pointValuesToPixel(upperShadowPoints);
                trans.pointValuesToPixel(lowerShadowPoints);
                trans.pointValuesToPixel(bodyEdgePoints);

                int barColor;

                if (open > close) {
                    barColor = dataSet.getDecreasingColor() == 1122867 ?
                            dataSet.getColor(j) :
                            dataSet.getDecreasingColor();
                } else if (open < close) {
                    barColor = dataSet.getIncreasingColor() == 1122867 ?
                            dataSet.getColor(j) :
                            dataSet.getIncreasingColor();
                } else {
                    barColor = dataSet.getNeutralColor() == 1122867 ?
                            dataSet.getColor(j) :
                            dataSet.getNeutralColor();
                }

                // All three bar-mode lines share a single color, chosen by direction.
                mRenderPaint.setColor(barColor);
                c.drawLine(upperShadowPoints[0], upperShadowPoints[1], upperShadowPoints[2], upperShadowPoints[3], mRenderPaint);
                c.drawLine(lowerShadowPoints[0], lowerShadowPoints[1], lowerShadowPoints[2], lowerShadowPoints[3], mRenderPaint);
                c.drawLine(bodyEdgePoints[0], bodyEdgePoints[1], bodyEdgePoints[2], bodyEdgePoints[3], mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // if values are drawn
        if (isDrawingValuesAllowed(chart)) {

            List<ICandleDataSet> dataSets = chart.getCandleData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {

                ICandleDataSet dataSet = dataSets.get(i);

                // Skips sets that should not show values, and empty sets.
                if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
                    continue;

                applyValueTextStyle(dataSet);

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
                mXBounds.set(chart, dataSet);

                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();

                // Returns x,y pairs for entries mXBounds.min to mXBounds.max. Pair j/2 belongs to
                // entry min + j/2.
                float[] valuePoints = trans.generateTransformedValuesCandle(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);

                // Labels sit 5dp above their point.
                float yOffset = Utils.convertDpToPixel(5f);
                ValueFormatter formatter = dataSet.getValueFormatter();

                // Takes a pooled copy of the icon offset and converts it from dp to pixels; it
                // goes back to the pool after this set's loop.
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < valuePoints.length; j += 2) {

                    float x = valuePoints[j];
                    float y = valuePoints[j + 1];

                    // Breaking here assumes that later points lie further right, so once one point
                    // passes the right edge none of the rest can show.
                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;

                    // A point left of the content or outside it vertically is skipped, but the
                    // points after it are still checked.
                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                        continue;

                    int idx = j / 2;

                    CandleEntry entry = dataSet.getEntryForIndex(mXBounds.min + idx);

                    if (dataSet.isDrawValuesEnabled())
                        drawValue(c, formatter.getCandleLabel(entry), x, y - yOffset, dataSet.getValueTextColor(idx));

                    // Icons are drawn only when the entry has one and the set enables icons,
                    // shifted by the pixel offset computed above.
                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        Utils.drawImage(c, icon, (int)(x + iconsOffset.x), (int)(y + iconsOffset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }

                }

                // Returns the copied offset to the MPPointF pool.
                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    /**
     * Draws the given value text.
     *
     * @param c the canvas
     * @param valueText the text to be drawn
     * @param x position
     * @param y position
     * @param color the color used
     */
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        // The color is set on every call because each label can have its own color.
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    @Override
    public void drawExtras(Canvas c) { }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        ChartData candleData = chart.getCandleData();

        for (Highlight high : indices) {

            // Highlights refer to data sets by index; the set is skipped if it is missing or has
            // highlighting disabled.
            ICandleDataSet set = (ICandleDataSet) candleData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // Finds the entry that matches the highlight's x and y.
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            // Marks the candle's midpoint: low 8 and high 14 at phase 1 give 11.
            float y = (e.getLow() * mAnimator.getPhaseY() + e.getHigh() * mAnimator.getPhaseY()) / 2f;

            MPPointD pix = chart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);

            // Stores the pixel position on the Highlight object itself.
            high.setDraw((float) pix.x, (float) pix.y);

            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
