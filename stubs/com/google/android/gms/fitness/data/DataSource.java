// Stand-in for Play services fitness' com.google.android.gms.fitness.data.DataSource (not served by any registry
// here): where data points come from (the app's package) and of which type. Only the members the app calls, and the
// CREATOR that the copied parcel reader of data points calls.
package com.google.android.gms.fitness.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class DataSource implements Parcelable {
    public static final int TYPE_RAW = 0;

    public static final Parcelable.Creator<DataSource> CREATOR = new Parcelable.Creator<DataSource>() {
        @Override
        public DataSource createFromParcel(Parcel in) {
            return new DataSource(in.readString(), DataType.forName(in.readString()), in.readInt());
        }

        @Override
        public DataSource[] newArray(int size) {
            return new DataSource[size];
        }
    };

    final String appPackageName;
    final DataType dataType;
    final int type;

    private DataSource(String appPackageName, DataType dataType, int type) {
        this.appPackageName = appPackageName;
        this.dataType = dataType;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appPackageName);
        out.writeString(dataType == null ? null : dataType.name);
        out.writeInt(type);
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
            // An unset type stays 0, TYPE_RAW, here, while the real builder starts with no type
            // and refuses to build without one.
            return new DataSource(appPackageName, dataType, type);
        }
    }
}
