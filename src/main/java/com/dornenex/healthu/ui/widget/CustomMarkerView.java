/*
 * Chart marker for MPAndroidChart that shows the highlighted entry's value in a text view, placed
 * centred above the touched point. Each refresh reapplies the theme background, writes the text
 * for the entry type and then lets the base class lay the marker out. A caller may plug in an
 * OnValueFormatListener to control the text of non-candle entries.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.dornenex.healthu.R;

import unnamed.Logger;
import unnamed.ThemeManager;

public class CustomMarkerView extends MarkerView {
    public TextView contentText;
    public RelativeLayout markerLayout;
    public OnValueFormatListener valueFormatListener;

    public CustomMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = findViewById(R.id.tvContent);
        markerLayout = findViewById(R.id.rlMarkerView);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        markerLayout.setBackgroundResource(ThemeManager.getInstance(getContext()).getBackgroundRes());
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries ignore the format listener and always show the high, without decimals
            // and with thousands separators.
            contentText.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            Logger.log("*****e-->" + e.toString());
            // Without a listener the raw value e.getY() is shown unformatted.
            String content = String.valueOf(e.getY());
            // The listener is optional and can be replaced at any time through
            // setOnValueFormatListener.
            if (null != valueFormatListener) {
                content = valueFormatListener.onValueFormat(e);
            }
            contentText.setText(content);
        }
        // Called after the text is set so the base marker is measured and laid out around the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point. A 120 by 60 marker gets offset (-60, -60), and odd widths round
        // toward zero, so 121 also gives -60.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setOnValueFormatListener(OnValueFormatListener listener) {
        valueFormatListener = listener;
    }

    public interface OnValueFormatListener {
        String onValueFormat(Entry entry);
    }
}
