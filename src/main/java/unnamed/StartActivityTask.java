package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityTask extends StartIntentListener {
    public Activity activity;
    public int requestCode;
    public Intent intent;

    public StartActivityTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null)
            this.activity.startActivityForResult(intent, this.requestCode);
    }
}
