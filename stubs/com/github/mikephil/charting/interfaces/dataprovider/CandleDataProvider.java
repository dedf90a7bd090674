// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): CandleDataProvider, the chart as
// the candle renderer copy (unnamed/CandleStickRenderer) sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    CandleData getCandleData();
}
