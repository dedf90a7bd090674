// Stand-in for OkGo 3.x com.lzy.okgo.utils.OkLogger: logs a caught exception under the tag "OkGo".
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    public static void printStackTrace(Throwable t) {
        // Always logs, unlike OkGo, which prints only when its logging is enabled.
        Log.w("OkGo", t);
    }
}
