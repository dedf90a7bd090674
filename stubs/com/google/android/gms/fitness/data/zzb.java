// Stand-in for Play services fitness' com.google.android.gms.fitness.data.zzb (not served by any registry here; the
// name is the library's own obfuscated one): three strings parceled with a version code. Only the member the copied
// parcel reader calls: its constructor.
package com.google.android.gms.fitness.data;

public final class zzb {
    final String first;
    final String second;
    final String third;

    public zzb(int versionCode, String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
