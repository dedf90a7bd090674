/*
 * Checks the compare flow from start to finish. Two weighings saved for u1 a day apart are ticked
 * in PkListDataActivity's list, and its start button launches PkActivity with the intent the
 * picker started. The first recycler row of PkActivity must then be the weight row, showing the
 * newer value, then the older one, then an arrow for the change. setUp reopens the database and
 * rebuilds the PrefsManager singleton, so each run sees only its own records.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.activity.history.HistoryActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PkActivityTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        // Clearing the static instance makes getInstance build a fresh one on this run's
        // application, so a uid left by an earlier test cannot leak in.
        PrefsManager.self = null;
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setUid("u1");
    }

    /**
     * Reads the text of the TextView under id inside a row; a view of another type under that id
     * throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void twoTickedRecordsAreComparedNewestFirstWithTheArrowOfTheChange() {
        long now = System.currentTimeMillis();
        DbManager.saveBodyFat(HistoryActivityTest.weighing("old", now - 86_400_000L, 70.0, 20));
        DbManager.saveBodyFat(HistoryActivityTest.weighing("new", now, 72.0, 22));

        PkListDataActivity picker = Robolectric.buildActivity(PkListDataActivity.class).setup().get();
        // Idle the main looper so list loading posted during setup has run before any child row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        picker.listView.getChildAt(1).performClick();
        // Both rows are ticked, so the selected-count label must read 2.
        picker.listView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", picker.mSelectNum.getText().toString());

        picker.tvStartCompare.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PkActivity.class.getName(), next.getComponent().getClassName());

        PkActivity pk = Robolectric.buildActivity(PkActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View weight = pk.recycler_pk.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(pk.getString(R.string.weight), text(weight, R.id.tv_pk_item_name));
        assertEquals("72.0", text(weight, R.id.tv_pk_item_value));
        assertEquals("70.0", text(weight, R.id.tv_pk_item_value2));
        // 72.0 against 70.0 is a rise, so the arrow's drawable must have been created from pk_up.
        assertEquals(R.mipmap.pk_up, shadowOf(((ImageView) weight.findViewById(R.id.iv_pk_item_arrow))
                .getDrawable()).getCreatedFromResId());
    }
}
