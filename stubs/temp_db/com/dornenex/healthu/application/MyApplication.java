// TEMP (branch db): stands in for the app shell's MyApplication, which is still excluded on this branch; only
// getAppContext(), the fallback DbManager.getContext() calls. Drop on merge.
package com.dornenex.healthu.application;

import android.content.Context;

public class MyApplication {
    public static Context getAppContext() {
        return null;
    }
}
