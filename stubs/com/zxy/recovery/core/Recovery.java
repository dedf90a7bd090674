// Stand-in for Recovery's com.zxy.recovery.core.Recovery (no registry serves the library): an uncaught-exception
// handler that, in silent RESTART mode, starts the app's launcher activity afresh and ends the crashed process. A crash
// while no activity is started is recovered only with recoverInBackground on; debug mode logs the crash. Any other
// crash goes on to the handler that was installed before.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

/**
 * Handles a crash only in silent RESTART mode, where it relaunches the app's launcher activity and
 * ends the process. With silent off, this stub passes the crash to the handler installed before
 * it, unlike Recovery, which then opens its own recovery screen.
 */
public class Recovery implements Thread.UncaughtExceptionHandler {

    public enum SilentMode {
        RESTART
    }

    private static Recovery sInstance;

    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    private boolean debug;
    private boolean recoverInBackground = true;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RESTART;
    private int startedActivities;

    public static synchronized Recovery getInstance() {
        if (sInstance == null) {
            sInstance = new Recovery();
        }
        return sInstance;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        startedActivities = 0;
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityStarted(Activity activity) { startedActivities++; }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { startedActivities--; }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (debug) {
            Log.e("Recovery", "uncaught exception in thread " + thread.getName(), e);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (silent && silentMode == SilentMode.RESTART && launch != null
                && (startedActivities > 0 || recoverInBackground)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
            Process.killProcess(Process.myPid());
        } else if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
