// Stand-in for Play services fitness' com.google.android.gms.fitness.data.DataSet (not served by any registry here):
// data points of one data source. Only the members the app calls, and the CREATOR that the copied parcel reader of
// data insert requests calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataSet implements Parcelable {
    // Parceled as the data source, then each point's time and the value of each field of the type that it has.
    public static final Parcelable.Creator<DataSet> CREATOR = new Parcelable.Creator<DataSet>() {
        @Override
        public DataSet createFromParcel(Parcel in) {
            DataSource dataSource = DataSource.CREATOR.createFromParcel(in);
            int count = in.readInt();
            List<DataPoint> dataPoints = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                long timestampNanos = in.readLong();
                Map<Field, Float> values = new HashMap<>();
                for (Field field : dataSource.dataType.fields) {
                    if (in.readInt() != 0) {
                        values.put(field, in.readFloat());
                    }
                }
                dataPoints.add(new DataPoint(dataSource, values, timestampNanos));
            }
            return new DataSet(dataSource, dataPoints);
        }

        @Override
        public DataSet[] newArray(int size) {
            return new DataSet[size];
        }
    };
    final DataSource dataSource;
    final List<DataPoint> dataPoints;

    private DataSet(DataSource dataSource, List<DataPoint> dataPoints) {
        this.dataSource = dataSource;
        this.dataPoints = dataPoints;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        dataSource.writeToParcel(out, flags);
        out.writeInt(dataPoints.size());
        for (DataPoint point : dataPoints) {
            out.writeLong(point.timestampNanos);
            for (Field field : dataSource.dataType.fields) {
                Float value = point.values.get(field);
                out.writeInt(value == null ? 0 : 1);
                if (value != null) {
                    out.writeFloat(value);
                }
            }
        }
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final List<DataPoint> dataPoints = new ArrayList<>();

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder add(DataPoint dataPoint) {
            // Sources are compared by reference here, so an equal source built separately is
            // refused, while the real builder compares the sources' stream identifiers.
            if (dataPoint.dataSource != dataSource) {
                throw new IllegalArgumentException("The data point's source is not this data set's");
            }
            dataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            // Build can be called again here, and every built set shares the builder's list, while
            // the real builder allows build only once.
            return new DataSet(dataSource, dataPoints);
        }
    }
}
