// Stand-in for Play services fitness' com.google.android.gms.fitness.result.SessionStopResult (not served by any
// registry here): the status of a stop-session call and the sessions it stopped. Only the member the copied parcel
// reader calls: its constructor.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;

import java.util.List;

public final class SessionStopResult {
    final Status status;
    final List<Session> sessions;

    public SessionStopResult(int versionCode, Status status, List<Session> sessions) {
        this.status = status;
        this.sessions = sessions;
    }
}
