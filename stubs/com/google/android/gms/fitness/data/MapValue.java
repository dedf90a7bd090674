// Stand-in for Play services fitness' com.google.android.gms.fitness.data.MapValue (not served by any registry here):
// a value kept in a map field of a data point. Only the member the copied parcel reader calls: its constructor.
package com.google.android.gms.fitness.data;

public final class MapValue {
    final int format;
    final float value;

    public MapValue(int versionCode, int format, float value) {
        this.format = format;
        this.value = value;
    }
}
