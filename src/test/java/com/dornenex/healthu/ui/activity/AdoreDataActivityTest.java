/*
 * Checks the screen that hands unclaimed readings to a family member. The readings arrive as a
 * sticky EventBus list; ticked rows in rcvOffline1 go to the member whose head is tapped in
 * rcvOffline2, and unticked rows stay listed. setUp opens the database, rebuilds prefs and stores
 * member b, named Bo. tearDown drops sticky events so the list does not reach a later activity.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.activity.history.HistoryActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AdoreDataActivityTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        UserInfo user = new UserInfo();
        user.setUid("b");
        user.setUserName("Bo");
        DbManager.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void tickedReadingsGoToTheTappedMember() {
        ArrayList<BodyFat> readings = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three readings one minute apart. The uid is empty so none belongs to a member, and
            // bmi is 0 so the saved value shows it was filled in on assignment.
            BodyFat reading = HistoryActivityTest.weighing("r" + i, now - i * 60_000L, 70.0, 0);
            reading.setUid("");
            reading.setBmi(0);
            readings.add(reading);
        }
        // Posting sticky before the activity exists lets it receive the list when it is created.
        EventBus.getDefault().postSticky(readings);

        AdoreDataActivity activity = Robolectric.buildActivity(AdoreDataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "select all", one reading unticked by hand, then "select all" off: nothing stays ticked
        activity.cbSelectAll.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.rcvOffline1.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.cbSelectAll.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.selectArrayList.size());
        assertFalse(activity.dataList.get(1).getSelected());

        // Readings r0 and r2 are ticked, with the looper idled after each tap so the selection
        // updates before the next one.
        activity.rcvOffline1.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.rcvOffline1.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first member's head assigns the ticked readings. The saved uid b shows that
        // member is Bo.
        activity.rcvOffline2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivUserHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<BodyFat> saved = DbManager.queryBodyFatByUid("b");
        assertEquals(2, saved.size());
        assertEquals("r0", saved.get(0).getInfoId());
        assertEquals("r2", saved.get(1).getInfoId());
        // The bmi of 0 set above has been replaced by 22.9 on assignment.
        assertEquals(22.9, saved.get(0).getBmi(), 0.001);
        // The assigned readings leave the list, so only the unticked r1 remains.
        assertEquals(1, activity.dataList.size());
        assertEquals("r1", activity.dataList.get(0).getBodyFat().getInfoId());
    }
}
