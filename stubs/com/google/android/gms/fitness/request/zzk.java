// Stand-in for Play services fitness' com.google.android.gms.fitness.request.zzk (not served by any registry here;
// the name is the library's own obfuscated one): a request that carries a data set and the binder of its callback.
// Only the member the copied parcel reader calls: its constructor.
package com.google.android.gms.fitness.request;

import android.os.IBinder;

import com.google.android.gms.fitness.data.DataSet;

public final class zzk {
    final DataSet dataSet;
    final IBinder callback;
    final boolean flag;

    public zzk(int versionCode, DataSet dataSet, IBinder callback, boolean flag) {
        this.dataSet = dataSet;
        this.callback = callback;
        this.flag = flag;
    }
}
