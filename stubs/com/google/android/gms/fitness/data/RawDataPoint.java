// Stand-in for Play services fitness' com.google.android.gms.fitness.data.RawDataPoint (not served by any registry here):
// a data point as the fitness service parcels it. Only the member the copied parcel readers call: CREATOR (the stand-in carries no fields).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class RawDataPoint implements Parcelable {
    public static final Parcelable.Creator<RawDataPoint> CREATOR = new Parcelable.Creator<RawDataPoint>() {
        @Override
        public RawDataPoint createFromParcel(Parcel in) {
            // Reads nothing and leaves the parcel's position unchanged, while the real reader
            // consumes the point.
            return new RawDataPoint();
        }

        @Override
        public RawDataPoint[] newArray(int size) {
            return new RawDataPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
