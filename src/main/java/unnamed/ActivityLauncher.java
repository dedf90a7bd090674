/*
 * Starts an activity for a result from the stored host when redirect is called. The intent, host
 * and request code are public mutable fields, so they may be changed between construction and the
 * redirect.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.internal.DialogRedirect;

/**
 * Starts an activity for a result from the given host when redirected.
 */
public final class ActivityLauncher extends DialogRedirect {
    public Intent intent;
    public int requestCode;
    public LifecycleHost activity;

    public ActivityLauncher(Intent intent, LifecycleHost activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent makes redirect do nothing, so no activity is started.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
