/*
 * Drives BindNewDeviceActivity under Robolectric, with StandInScale delivering readings, and
 * checks what one reading does to the device table. A new plain scale is stored and the screen
 * finishes back to MainActivity. A reading from an address that is already stored is ignored. A
 * scale registered with type blewifiScale is stored only after the Wi-Fi dialog's confirm, which
 * then starts WifiConfigActivity. Each test registers its scale before open() builds the activity.
 * setUp resets the database, the PrefsManager instance, ActivityNavigator.lastClassName and the
 * registered scales, and tearDown destroys the controller that open() stored.
 */
package com.dornenex.healthu.business.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.ui.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityNavigator;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.StandInScale;
import unnamed.WifiConfig;

/** The add-a-scale screen as MainActivity opens it after the first-run profile, logged out. */
@RunWith(RobolectricTestRunner.class)
public class BindNewDeviceActivityTest {
    static final String MAC = "AA:BB:CC:DD:EE:FF";

    /**
     * Set only by open(). tearDown calls pause, stop and destroy on it, so a test that never calls
     * open() ends with a NullPointerException in tearDown.
     */
    private ActivityController<BindNewDeviceActivity> controller;

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        // Cleared so a PrefsManager cached by an earlier test is not carried into this one.
        PrefsManager.self = null;
        ActivityNavigator.lastClassName = null;
        StandInScale.clear();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        StandInScale.clear();
    }

    private BindNewDeviceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindNewDeviceActivity.class);
        intent.putExtra("BIND_SCALE", true);
        intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
        // setup() takes the activity through create, start and resume, so it is live before any
        // weigh call.
        controller = Robolectric.buildActivity(BindNewDeviceActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aNewScaleIsStoredAndTheScreenReturnsToTheHomeTab() {
        StandInScale.Device scale = StandInScale.register(MAC, "Health Scale", "CF");
        // Cleared first, so the final assertion shows that binding set the flag.
        MainActivity.flagPerson2Main = false;
        BindNewDeviceActivity activity = open();

        assertTrue(scale.weigh(70.0));

        // The reading is shown with one decimal and a kg suffix: 70.0 becomes "70.0kg".
        assertEquals("70.0kg", activity.tvScanContext.getText().toString());
        List<DeviceInfo> devices = DbManager.loadAllDeviceInfo();
        assertEquals(1, devices.size());
        assertEquals(MAC, devices.get(0).getAddress());
        assertEquals("Health Scale", devices.get(0).getName());
        assertEquals("CF", devices.get(0).getScaleType());
        // A freshly bound scale is stored with flag 0.
        assertEquals(0, devices.get(0).getFlag());
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.flagPerson2Main);
    }

    @Test
    public void aScaleBoundBeforeIsNotOfferedAgain() {
        DeviceInfo bound = new DeviceInfo();
        bound.setAddress(MAC);
        bound.setName("Health Scale");
        // This row has the same address as the scale registered next, so the reading comes from a
        // device that is already bound.
        DbManager.saveDeviceInfo(bound);
        StandInScale.Device scale = StandInScale.register(MAC, "Health Scale", "CF");
        BindNewDeviceActivity activity = open();
        // Captured before the reading, so the test proves the text is unchanged and not merely
        // different from "70.0kg".
        String shown = activity.tvScanContext.getText().toString();

        assertTrue(scale.weigh(70.0));

        assertEquals(shown, activity.tvScanContext.getText().toString());
        assertEquals(1, DbManager.loadAllDeviceInfo().size());
        // An ignored reading leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWifiScaleIsStoredAndItsWifiSetupOpensOnConfirm() {
        StandInScale.Device scale = StandInScale.register(MAC, "HFWifi Scale", "blewifiScale");
        BindNewDeviceActivity activity = open();

        assertTrue(scale.weigh(70.0));
        // The dialog is added by a fragment transaction, and that transaction commits only when
        // the main looper runs. Without this idle, findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BindNewDeviceActivity.BUNDLE_FRAGMENTS_KEY);
        // Nothing is stored while the dialog is still waiting for confirm.
        assertTrue(DbManager.loadAllDeviceInfo().isEmpty());
        dialog.requireView().findViewById(R.id.bind_wifi_select_id_confirm).performClick();

        assertEquals(MAC, DbManager.loadAllDeviceInfo().get(0).getAddress());
        assertEquals(MAC, WifiConfig.getDeviceAddress());
        // Confirming records the scale's address and config type 2 in WifiConfig before
        // WifiConfigActivity is started.
        assertEquals(2, WifiConfig.getConfigType());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dornenex.healthu.business.wifi.WifiConfigActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
