/*
 * Checks two things. The app label must come from the packaged string resource app_name. The
 * package name must be com.dornenex.healthu. Together they show the host run sees the app's linked
 * resources and manifest.
 */
package com.dornenex.healthu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appNameComesFromTheLinkedResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        assertEquals("com.dornenex.healthu", context.getPackageName());
    }
}
