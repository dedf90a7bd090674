// TEMP: only the members BodyFatDataHelper and PrefsManager use, until the real MyApplication is in
// the build.
package com.dornenex.healthu.application;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static int taskCount = 1;
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
