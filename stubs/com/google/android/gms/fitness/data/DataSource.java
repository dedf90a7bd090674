// Stand-in for Play services fitness' com.google.android.gms.fitness.data.DataSource (not served by any registry
// here): where data points come from (the app's package) and of which type. Only the members the app calls.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    final String appPackageName;
    final DataType dataType;
    final int type;

    private DataSource(String appPackageName, DataType dataType, int type) {
        this.appPackageName = appPackageName;
        this.dataType = dataType;
        this.type = type;
    }

    public static final class Builder {
        private String appPackageName;
        private DataType dataType;
        private int type;

        public Builder setAppPackageName(Context context) {
            this.appPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(appPackageName, dataType, type);
        }
    }
}
