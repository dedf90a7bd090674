// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.internals.LIAppVersion: whether a recent enough
// LinkedIn app is installed. It never is here.
package com.linkedin.platform.internals;

import android.content.Context;

public class LIAppVersion {
    public static boolean isLIAppCurrent(Context context) {
        return false;
    }
}
