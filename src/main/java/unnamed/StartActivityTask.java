/*
 * A DialogRedirect that, when triggered, starts the stored intent for a result with the stored
 * request code. A null intent makes redirect do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.DialogRedirect;

public final class StartActivityTask extends DialogRedirect {
    public Activity activity;
    public int requestCode;
    public Intent intent;

    public StartActivityTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // The result returns to the activity's onActivityResult under requestCode.
        if (intent != null)
            this.activity.startActivityForResult(intent, this.requestCode);
    }
}
