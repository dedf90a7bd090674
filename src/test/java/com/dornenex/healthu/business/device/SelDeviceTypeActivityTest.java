/*
 * Opens SelDeviceTypeActivity as a first launch, picks the Bluetooth scale card and presses next.
 * It then checks that the screen started MainActivity, not a binding screen, with
 * MainActivity.flagSelDeviceType set to 1 and WifiConfig's config type set to 3.
 */
package com.dornenex.healthu.business.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsManager;
import unnamed.WifiConfig;

@RunWith(RobolectricTestRunner.class)
public class SelDeviceTypeActivityTest {

    /** On a first launch the Bluetooth card leaves the binding to the home screen, which opens it. */
    @Test
    public void bluetoothScaleOnFirstLaunchGoesThroughTheHomeScreen() {
        PrefsManager.self = null;
        // Reset to 0 so the later assertion of 1 proves the click set it.
        MainActivity.flagSelDeviceType = 0;
        Intent intent = new Intent().putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
        SelDeviceTypeActivity activity = Robolectric.buildActivity(SelDeviceTypeActivity.class, intent).setup().get();

        // The card is clicked before next so that a device type is selected when next is pressed.
        activity.findViewById(R.id.cvBleScale).performClick();
        activity.findViewById(R.id.tvNext).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, MainActivity.flagSelDeviceType);
        assertEquals(3, WifiConfig.getConfigType());
    }
}
