// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): AxisBase, an axis's range, its
// label values and formatter, grid and axis line settings and its limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mAxisValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mDrawLimitLinesBehindData;
    private boolean mDrawGridLinesBehindData = true;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /** The label values of the last computeEntries call. */
    public float[] mEntries = new float[0];
    private float mLabelStep = 1f;

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The set formatter, or one that shows as many decimals as the label step needs. */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter;
        }
        final int digits = mLabelStep >= 1f ? 0 : (int) Math.ceil(-Math.log10(mLabelStep));
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatNumber(value, digits, false);
            }
        };
    }

    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntries.length ? "" : getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Dash and gap lengths in px. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /** The number of labels to aim for; at least 2. */
    public void setLabelCount(int count) {
        // Only the lower bound of 2 is kept here, while the library's setLabelCount also caps the
        // count at 25.
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** The smallest step between two labels; setting it switches it on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** Sets the axis range from the data's range, unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Chooses label values in [min, max]: multiples of a round step (1, 2 or 5 times a power of ten)
     * that gives at most the label count, no finer than the granularity when that is on.
     */
    public void computeEntries(float min, float max) {
        double range = max - min;
        if (!(range > 0) || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        double raw = range / mLabelCount;
        // The step always ends up as 1, 2, 5 or 10 times a power of ten here. The library rounds
        // the raw step to one significant digit and keeps steps such as 3 or 4 times a power of
        // ten. Only a step above 5 times goes up to the next power there, so a raw step of 3.4
        // gives 3 in the library but 5 here.
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = 10 * magnitude;
        for (double m : new double[]{1, 2, 5}) {
            if (m * magnitude >= raw) {
                step = m * magnitude;
                break;
            }
        }
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        mLabelStep = (float) step;
        double first = Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + step * 1e-6; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        mEntries = new float[values.size()];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = values.get(i);
        }
    }
}
