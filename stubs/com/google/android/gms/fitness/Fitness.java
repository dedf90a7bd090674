// Stand-in for Play services fitness' com.google.android.gms.fitness.Fitness (not served by any registry here): the
// entry point to the Google Fit clients. Only the member the app calls.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        // The context is ignored, unlike the real client.
        return new HistoryClient(account);
    }
}
