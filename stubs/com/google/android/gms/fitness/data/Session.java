// Stand-in for Play services fitness' com.google.android.gms.fitness.data.Session (not served by any registry here):
// a session of activity. Only the member the copied parcel readers call: CREATOR (the stand-in carries no fields).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class Session implements Parcelable {
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            // Consumes nothing of the parcel, unlike the real reader.
            return new Session();
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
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
