// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): YAxis, a left or right value axis
// with space above and below the data, a top label switch and a zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawZeroLine;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Space above the data, in percent of the data's range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Space below the data, in percent of the data's range. */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // The space comes from the data range before equal bounds are widened, so data of 5 to 5
        // gives 4 to 6 here. The library widens first and gives 3.8 to 6.2.
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin - range * mSpacePercentBottom / 100f, dataMax + range * mSpacePercentTop / 100f);
    }
}
