package unnamed;

import android.content.Intent;

/**
 * Starts an activity for a result from the given host when executed.
 */
public final class ActivityLauncher extends StartIntentListener {
    public Intent intent;
    public int requestCode;
    public LifecycleHost activity;

    public ActivityLauncher(Intent intent, LifecycleHost activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        // A null intent turns the call into a no-op rather than a crash.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
