// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): ICandleDataSet, the candle
// settings that the project's copy of the candle renderer (unnamed/CandleStickRenderer) reads.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends ILineScatterCandleRadarDataSet<CandleEntry> {
    float getBarSpace();

    boolean getShowCandleBar();

    float getShadowWidth();

    int getShadowColor();

    boolean getShadowColorSameAsCandle();

    int getDecreasingColor();

    int getIncreasingColor();

    int getNeutralColor();

    Paint.Style getDecreasingPaintStyle();

    Paint.Style getIncreasingPaintStyle();
}
