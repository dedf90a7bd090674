/*
 * GridView that measures itself tall enough for all its rows, instead of limiting its height to
 * the parent and scrolling.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewAdaptiveHeight extends GridView {
    public GridViewAdaptiveHeight(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs keep the mode in the top two bits, so shifting right by two gives the
        // largest size that fits; AT_MOST with that size lets the grid report its full content
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public GridViewAdaptiveHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewAdaptiveHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
