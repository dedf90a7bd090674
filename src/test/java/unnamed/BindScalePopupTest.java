/*
 * Drives MainActivity's weighing popup with a StandInScale device and a local BackendServer. setUp
 * opens the database, rebuilds PrefsManager with a logged-in profile and saves two users.
 * openPopup optionally saves the scale as bound before the activity starts, then triggers the
 * popup from the home fragment. The tests check three cases: live and locked readings, history
 * readings sent to AdoreDataActivity for assignment, and first-time binding that waits for the
 * guide dialog. tearDown clears the scale registry, sticky EventBus events and the server so
 * nothing carries into the next test.
 */
package unnamed;

import static com.dornenex.healthu.HostRun.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.activity.AdoreDataActivity;
import com.dornenex.healthu.ui.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The weighing popup as the home tab opens it (the edit-weight dialog's "weigh on the scale"), fed by a stand-in scale. */
@RunWith(RobolectricTestRunner.class)
public class BindScalePopupTest {
    /**
     * One address is used both to register the scale and to save it as a bound device, so the two
     * match.
     */
    private static final String BOUND = "AA:BB:CC:DD:EE:FF";

    private BackendServer server;
    private MainActivity main;
    private StandInScale.Device scale;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
        BaseApi.baseUrl = server.getHttpUrl();
        DbManagerTest.openDatabase();
        // Drops the cached instance so getInstance builds one for this test's application and
        // earlier values don't carry over.
        PrefsManager.self = null;
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        prefs.setLoggedIn(true);
        prefs.setUsername("Ann");
        // Height 175 with the 70.0 kg reading below sets the expected BMI.
        prefs.setHeight(175);
        prefs.setAge(30);
        prefs.setSexValue(1);
        prefs.setWeightUnit(0);
        // Saves a second user so the assignment test has someone other than the logged-in user to
        // give a reading to.
        for (String uid : new String[]{"u1", "u2"}) {
            UserInfo user = new UserInfo();
            user.setUid(uid);
            user.setUserName(uid.equals("u1") ? "Ann" : "Bo");
            user.setHeightCm(175);
            user.setAge(30);
            user.setSex(1);
            DbManager.saveUserInfo(user);
        }
        scale = StandInScale.register(BOUND, "Health Scale", "0");
    }

    private void openPopup(boolean scaleBound) {
        // The device row must exist before MainActivity is built; without it the popup takes the
        // first-scale binding path.
        if (scaleBound) {
            DeviceInfo device = new DeviceInfo();
            device.setUid("u1");
            device.setName("Health Scale");
            device.setAddress(BOUND);
            DbManager.saveDeviceInfo(device);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the edit-weight dialog's "weigh on the scale" answer
        main.homeFragment.onActivityResult(1101, Activity.RESULT_FIRST_USER, null);
        // Lets posted and delayed work run for two seconds of looper time so the popup is showing
        // before the test feeds readings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @After
    public void tearDown() {
        StandInScale.clear();
        // Sticky events would otherwise reach the next test's activity as soon as it registers.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        System.clearProperty("healthu.baseUrl");
    }

    @Test
    public void lockedReadingIsStoredOnceSentAndShownOnHome() {
        openPopup(true);
        assertTrue(main.bindScalePopup.isShowing());
        scale.weigh(70.4);
        assertTrue(main.bindScalePopup.weightText.getText().toString().contains("70.4"));
        // A live, unlocked weight is displayed but not stored.
        assertTrue(DbManager.queryBodyFatByUid("u1").isEmpty());

        scale.lock(70.0, 500);
        // Waits until the stored row's flag is 1, not merely until the row exists.
        await(() -> !DbManager.queryBodyFatByUid("u1").isEmpty() && DbManager.queryBodyFatByUid("u1").get(0).getFlag() == 1);
        List<BodyFat> rows = DbManager.queryBodyFatByUid("u1");
        assertEquals(1, rows.size());
        BodyFat row = rows.get(0);
        assertEquals(70.0, row.getWeightKg(), 0);
        assertEquals(500, row.getImpedance());
        // 70 / 1.75² ≈ 22.86, which is within 0.05 of 22.9.
        assertEquals(22.9, row.getBmi(), 0.05);
        // Fat and muscle are derived values, so only their plausibility is checked.
        assertTrue(row.getFat() > 5 && row.getMuscleKg() > 0);
        assertFalse(main.bindScalePopup.isShowing());
        assertEquals("70.0", main.homeFragment.tvWeightKg.getText().toString());
    }

    @Test
    public void readingsKeptForNobodyOpenTheAssignmentScreen() {
        openPopup(true);
        scale.history(64.0, 480, "2026-12-01 08:00:00");
        scale.history(81.5, 520, "2026-12-02 08:00:00");
        // Ending the history hands the two readings to AdoreDataActivity and closes the popup.
        scale.historyEnd();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdoreDataActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(main.bindScalePopup.isShowing());

        // Starts the screen with the exact intent the popup sent, so it receives the two readings.
        AdoreDataActivity adore = Robolectric.buildActivity(AdoreDataActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adore.dataList.size());
        adore.rcvOffline1.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user at position 1 of the second list is the one that receives the reading chosen in
        // the first list, as the check on u2's rows shows.
        adore.rcvOffline2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivUserHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<BodyFat> saved = DbManager.queryBodyFatByUid("u2");
        assertEquals(1, saved.size());
        // The assigned reading leaves the list, so one of the two remains.
        assertEquals(adore.dataList.size(), 1);
    }

    @Test
    public void firstScaleIsBoundAndItsReadingSavedWhenTheGuideCloses() {
        // No device row is saved, so locking a reading binds the scale and shows the guide first.
        openPopup(false);
        scale.lock(70.0, 500);
        await(() -> DbManager.getDeviceByAddress(BOUND) != null
                && main.getSupportFragmentManager().findFragmentByTag("GuideTipsDialogFragment") != null);
        // The reading is held back while the guide is open.
        assertTrue(DbManager.queryBodyFatByUid("u1").isEmpty());
        androidx.fragment.app.DialogFragment guide = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("GuideTipsDialogFragment");
        guide.requireView().findViewById(R.id.guide_id_close).performClick();
        await(() -> DbManager.queryBodyFatByUid("u1").size() == 1);
        // Closing the guide also clears the first-view flag, so the guide is not shown again.
        assertFalse(PrefsManager.getInstance().isGuideFirstTipsView());
    }

}
