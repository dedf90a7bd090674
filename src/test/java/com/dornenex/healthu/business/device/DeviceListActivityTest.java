/*
 * Checks that unbinding a scale on the device list deletes every stored device that shares its SN.
 * Three devices are saved through DbManager: two with the same SN and one with an empty SN. The
 * list is then shown, and the first row's unbind button is pressed and confirmed in the dialog.
 * clickText is the shared helper that presses a dialog button by its text, and AccountFlowsTest
 * uses it too.
 */
package com.dornenex.healthu.business.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.DeviceInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    /**
     * Saves a device row; only the address, name and SN change between calls.
     */
    private static void save(String address, String name, String sn) {
        DeviceInfo device = new DeviceInfo();
        device.setAddress(address);
        device.setName(name);
        device.setScaleType("CF");
        device.setSn(sn);
        DbManager.saveDeviceInfo(device);
    }

    /**
     * Searches the view tree depth-first and returns true once a Button whose text equals text has
     * been clicked and the click was handled, or false if none matches.
     */
    public static boolean clickText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logged out, unbinding a scale with an SN removes every row of that SN, and only those. */
    @Test
    public void unbindingRemovesEveryRowOfTheScalesSn() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        save("AA:00:00:00:00:01", "Health Scale", "S1");
        save("AA:00:00:00:00:02", "Health Scale", "S1");
        save("AA:00:00:00:00:03", "LFScale", "");
        ActivityController<DeviceListActivity> controller = Robolectric.buildActivity(DeviceListActivity.class).setup();
        DeviceListActivity activity = controller.get();
        // Lets the list's posted work run so all three rows are laid out before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.rcvBinding.getChildCount());
        assertEquals("Health Scale", ((TextView) activity.rcvBinding.getChildAt(0).findViewById(R.id.tv_ble_deviceName)).getText().toString());

        // Row 0 is a "Health Scale" with SN S1, so both S1 rows should go.
        activity.rcvBinding.getChildAt(0).findViewById(R.id.bind_device_id_unbind).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.confirm));

        List<DeviceInfo> left = DbManager.loadAllDeviceInfo();
        assertEquals(1, left.size());
        assertEquals("AA:00:00:00:00:03", left.get(0).getAddress());
        // Tears the activity down so it does not linger into other tests.
        controller.pause().stop().destroy();
    }
}
