// Stand-in for Play services fitness' com.google.android.gms.fitness.data.DataPoint (not served by any registry
// here): one reading of a data source's type at a time, with a value per field. Only the members the app calls, and
// the constructor that the copied parcel reader of data points calls.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    final DataSource dataSource;
    /**
     * Values are kept as plain floats here, so only float fields can be held, while the real data
     * point keeps a Value per field along with its format.
     */
    final Map<Field, Float> values;
    final long timestampNanos;

    // The parceled form: the values come in the order of the data type's fields; the start time, the original data
    // source and the raw and insertion times are not kept by the stand-in.
    public DataPoint(int versionCode, DataSource dataSource, long timestampNanos, long startTimeNanos, Value[] values,
            DataSource originalDataSource, long rawTimestamp, long insertionTimeMillis) {
        this(dataSource, new HashMap<Field, Float>(), timestampNanos);
        if (values != null && dataSource != null && dataSource.dataType != null) {
            Field[] fields = dataSource.dataType.fields;
            for (int i = 0; i < values.length && i < fields.length; i++) {
                this.values.put(fields[i], values[i].value);
            }
        }
    }

    DataPoint(DataSource dataSource, Map<Field, Float> values, long timestampNanos) {
        this.dataSource = dataSource;
        this.values = values;
        this.timestampNanos = timestampNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final Map<Field, Float> values = new HashMap<>();
        private long timestampNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setField(Field field, float value) {
            boolean known = false;
            for (Field f : dataSource.dataType.fields) {
                known |= f == field;
            }
            if (!known) {
                throw new IllegalArgumentException(field.name + " is not a field of " + dataSource.dataType.name);
            }
            values.put(field, value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit timeUnit) {
            this.timestampNanos = timeUnit.toNanos(timestamp);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(dataSource, values, timestampNanos);
        }
    }
}
