/*
 * Drives the baby screens under Robolectric: the home screen, profile creation, weighing by
 * holding the baby on a scale, and the record list. Each test starts from the database and
 * preferences that setUp resets, and stores a baby and its weighings through DbManager. It then
 * opens a screen with Robolectric.buildActivity and checks its views, the activity it starts, or
 * what DbManager holds afterwards. Scale readings come from StandInScale devices registered per
 * test, and dialogs are answered by confirm, which searches a dialog's view tree for the Confirm
 * button.
 */
package com.dornenex.healthu.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.hold.BabyHoldActivity;
import com.dornenex.healthu.baby.info.BabyInfoActivity;
import com.dornenex.healthu.baby.record.BabyRecordActivity;
import com.dornenex.healthu.baby.trend.BabyTrendActivity;
import com.dornenex.healthu.db.BodyFatDao;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;
import unnamed.StandInScale;

@RunWith(RobolectricTestRunner.class)
public class BabyScreensTest {
    PrefsManager prefs;

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        // Dropping the cached PrefsManager makes getInstance build one for this test's application
        // instead of reusing one left by an earlier test.
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // The "kg" text asserted on the home screen depends on this unit setting.
        prefs.setWeightUnit(0);
        // Clears the devices and Bluetooth state that an earlier test left in StandInScale.
        StandInScale.clear();
    }

    /**
     * Makes "b1" the current baby and saves its profile; the BMI expectations below are computed
     * from the 65 cm height.
     */
    void storeBaby() {
        prefs.setUidBaby("b1");
        UserInfo baby = new UserInfo();
        baby.setUid("b1");
        baby.setUserName("Mia");
        baby.setUserType(2);
        baby.setHeightCm(65);
        DbManager.saveUserInfo(baby);
    }

    /**
     * Builds an unsaved weighing for baby "b1"; infoId tells rows apart, so a test can look one up
     * later, as the record test does for "r3".
     */
    static BodyFat weighing(String infoId, long time, double weightKg, double bmi) {
        BodyFat b = new BodyFat();
        b.setUid("b1");
        b.setInfoId(infoId);
        b.setTimeStamp(time);
        b.setWeightKg(weightKg);
        b.setBmi(bmi);
        return b;
    }

    static long at(int day, int hour) {
        // Calendar months count from zero, so 4 is May; at(10, 9) is 9:00 on May 10 in the default
        // time zone.
        return new GregorianCalendar(2024, 4, day, hour, 0).getTimeInMillis();
    }

    /** Presses the button reading "Confirm" in the dialog's views. */
    static boolean confirm(View view) {
        String text = RuntimeEnvironment.getApplication().getString(R.string.confirm);
        // contentEquals compares against the button's CharSequence directly; any view that is not
        // a Button with exactly this text is passed over.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        // The search is depth-first and stops at the first matching button; false means no such
        // button exists or its click was not handled.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (confirm(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void babyHomeShowsTheLastWeighingAndItsChange() {
        storeBaby();
        DbManager.saveBodyFat(weighing("w1", at(9, 10), 6.0, 14.2));
        DbManager.saveBodyFat(weighing("w2", at(10, 10), 6.5, 15.2));

        BabyMainActivity activity = Robolectric.buildActivity(BabyMainActivity.class).setup().get();

        assertEquals("Mia", activity.mUserName.getText().toString());
        // The latest weighing of 6.5 kg is split into the integer part "6" and the fraction ".5",
        // shown in separate views.
        assertEquals("6", activity.mValueInt.getText().toString());
        assertEquals(".5", activity.mValueFloat.getText().toString());
        assertEquals("BMI 15.2", activity.mBmiValue.getText().toString());
        // The change is measured against the weighing before it: 6.5 minus 6.0 gives 0.5 kg.
        assertTrue(activity.mCompareWeight.getText().toString().endsWith("0.5kg"));
    }

    @Test
    public void withNoBabyTheHomeOpensTheProfileWhoseSaveMakesTheCurrentBaby() {
        BabyMainActivity home = Robolectric.buildActivity(BabyMainActivity.class).setup().get();
        // With no baby stored, the home screen starts the profile screen at once, so that intent
        // is the next one started.
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(BabyInfoActivity.class.getName(), add.getComponent().getClassName());

        BabyInfoActivity info = Robolectric.buildActivity(BabyInfoActivity.class, add).setup().get();
        info.mEditName.setText("Leo");
        info.findViewById(R.id.baby_info_id_action).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        String uid = prefs.getUidBaby();
        UserInfo baby = DbManager.getUserInfo(uid);
        assertEquals("Leo", baby.getUserName());
        // Type 2 is the same value storeBaby uses for a baby.
        assertEquals(2, baby.getUserType());
        // the profile's starting weight becomes the baby's first weighing
        assertEquals(8.0, DbManager.getLatestBodyFat(uid).getWeightKg(), 1e-9);
    }

    @Test
    public void holdingTheBabySavesTheDifferenceOfTwoLockedReadings() {
        storeBaby();
        DbManager.saveBodyFat(weighing("w1", at(9, 10), 5.0, 11.8));
        StandInScale.Device scale = StandInScale.register("AA:BB:CC:DD:EE:01", "scale", "type");
        BabyHoldActivity activity = Robolectric.buildActivity(BabyHoldActivity.class).setup().get();

        // Each lock returns true when the screen accepts the reading: first the adult holding the
        // baby, then the adult alone.
        assertTrue(scale.lock(70.0, 500));
        assertTrue(scale.lock(63.5, 500));

        BodyFat saved = DbManager.getLatestBodyFat("b1");
        // 70.0 minus 63.5 gives 6.5 kg, which is within 2 kg of the previous 5.0 kg, so it is
        // saved without a dialog; the BMI is 6.5 / 0.65² = 6.5 / 0.4225 ≈ 15.38, rounded to 15.4.
        assertEquals(6.5, saved.getWeightKg(), 1e-9);
        assertEquals(15.4, saved.getBmi(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withBluetoothOffTheHoldAsksToSwitchItOnThenWeighs() {
        storeBaby();
        StandInScale.Device scale = StandInScale.register("AA:BB:CC:DD:EE:01", "scale", "type");
        // Bluetooth is off before the screen opens, so the first activity it starts for a result
        // is the system's enable request.
        StandInScale.setBluetoothOn(false);
        BabyHoldActivity activity = Robolectric.buildActivity(BabyHoldActivity.class).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        StandInScale.setBluetoothOn(true);
        // Answering RESULT_OK after Bluetooth is on lets the screen go on to weighing.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(scale.lock(70.0, 500));
        assertTrue(scale.lock(63.5, 500));
        assertEquals(6.5, DbManager.getLatestBodyFat("b1").getWeightKg(), 1e-9);
    }

    @Test
    public void aWeightMoreThan2KgFromTheLastIsSavedOnlyOnConfirm() {
        storeBaby();
        DbManager.saveBodyFat(weighing("w1", at(9, 10), 4.0, 9.5));
        StandInScale.Device scale = StandInScale.register("AA:BB:CC:DD:EE:01", "scale", "type");
        Robolectric.buildActivity(BabyHoldActivity.class).setup();

        // The difference is the same 6.5 kg, but that is 2.5 kg above the last weighing of 4.0 kg,
        // so the screen asks before saving and the store still holds 4.0.
        scale.lock(70.0, 500);
        scale.lock(63.5, 500);
        assertEquals(4.0, DbManager.getLatestBodyFat("b1").getWeightKg(), 1e-9);

        assertTrue(confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(6.5, DbManager.getLatestBodyFat("b1").getWeightKg(), 1e-9);
    }

    @Test
    public void recordListGroupsByDayAndALongPressDeletesSoftly() {
        storeBaby();
        DbManager.saveBodyFat(weighing("r1", at(9, 10), 6.0, 14.2));
        DbManager.saveBodyFat(weighing("r2", at(10, 9), 6.2, 14.7));
        DbManager.saveBodyFat(weighing("r3", at(10, 11), 6.4, 15.1));
        BabyTrendActivity trend = Robolectric.buildActivity(BabyTrendActivity.class).setup().get();
        trend.findViewById(R.id.baby_trend_id_screen_transfer).performClick();
        BabyRecordActivity records = Robolectric.buildActivity(BabyRecordActivity.class,
                shadowOf(trend).getNextStartedActivity()).setup().get();
        // Runs what the record screen posted to the main looper, so the adapter has its rows
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = records.recyclerView;
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // header of May 10, its two rows newest first, header of May 9, its row
        assertEquals("[1, 0, 0, 1, 0]", java.util.Arrays.toString(types));

        // Position 1 is the first row under the May 10 header, which is the newer one: r3 at
        // 11:00.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(confirm(dialog.getWindow().getDecorView()));

        // Five items become four; the May 10 header stays because r2 is still under it.
        assertEquals(4, list.getAdapter().getItemCount());
        BodyFat deleted = DbManager.getDaoSession().getBodyFatDao().queryBuilder()
                .where(BodyFatDao.Properties.InfoId.eq("r3")).unique();
        // The row is still in the table and only marked with flag -1, so the delete is soft.
        assertEquals(-1, deleted.getFlag());
    }
}
