// Stand-in for Play services fitness' com.google.android.gms.fitness.request.zzbb (not served by any registry here;
// the name is the library's own obfuscated one): a request of two strings and the binder of its callback. Only the
// member the copied parcel reader calls: its constructor.
package com.google.android.gms.fitness.request;

import android.os.IBinder;

public final class zzbb {
    final String first;
    final String second;
    final IBinder callback;

    public zzbb(int versionCode, String first, String second, IBinder callback) {
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}
