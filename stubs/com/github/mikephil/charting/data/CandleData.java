// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): CandleData, the data that the
// project's candle renderer copy (unnamed/CandleStickRenderer) draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

public class CandleData extends ChartData<ICandleDataSet> {
    public CandleData(ICandleDataSet... dataSets) {
        super(dataSets);
    }
}
