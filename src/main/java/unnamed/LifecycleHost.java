/*
 * Abstracts a screen host: its Activity, LifecycleCallback objects stored and found by string key
 * and type, and starting activities for results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    public Activity getActivity();

    public void addCallback(String key, @NonNull LifecycleCallback callback);

    public <T extends LifecycleCallback> T findCallback(String key, Class<T> type);

    public void startActivityForResult(Intent intent, int requestCode);
}
