// Stand-in for Play services fitness' com.google.android.gms.fitness.data.RawDataSet (not served by any registry
// here): a data set as the fitness service parcels it, its source and type given by index. Only the member the copied
// parcel reader calls: its constructor.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class RawDataSet {
    final int dataSourceIndex;
    final int dataTypeIndex;
    final List<RawDataPoint> rawDataPoints;
    final boolean serverHasMoreData;

    public RawDataSet(int versionCode, int dataSourceIndex, int dataTypeIndex, List<RawDataPoint> rawDataPoints,
            boolean serverHasMoreData) {
        this.dataSourceIndex = dataSourceIndex;
        this.dataTypeIndex = dataTypeIndex;
        this.rawDataPoints = rawDataPoints;
        this.serverHasMoreData = serverHasMoreData;
    }
}
