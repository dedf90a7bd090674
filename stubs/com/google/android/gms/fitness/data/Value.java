// Stand-in for Play services fitness' com.google.android.gms.fitness.data.Value (not served by any registry here):
// the value of one field of a data point. Only the member the copied parcel readers call: CREATOR.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class Value implements Parcelable {
    public static final Parcelable.Creator<Value> CREATOR = new Parcelable.Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel in) {
            // Reads a single float, while the real Value also parcels its format and whether it is
            // set.
            return new Value(in.readFloat());
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };

    final float value;

    Value(float value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(value);
    }
}
