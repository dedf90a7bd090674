/*
 * Tests HistoryActivity's expandable list over weighings saved for u1. The list must be newest
 * first, with a date header only on each day's first row. Deleting through the confirm dialog must
 * drop the row from both the adapter and the store. A basic-scale weighing with a heart rate must
 * show the right child rows, and the delete icon must still ask after pull-to-refresh. The
 * weighing builder is public static, and PkActivityTest uses it too.
 */
package com.dornenex.healthu.ui.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;

import java.util.List;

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
public class HistoryActivityTest {
    /**
     * Milliseconds in a day, used to put records on neighbouring days.
     */
    static final long DAY = 86_400_000L;

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setUid("u1");
    }

    /** A weighing as the scale stores it: sex 0/1 is what the history query asks for. */
    public static BodyFat weighing(String infoId, long time, double weightKg, double fat) {
        BodyFat b = new BodyFat();
        b.setUid("u1");
        b.setInfoId(infoId);
        b.setTimeStamp(time);
        b.setWeightKg(weightKg);
        b.setFat(fat);
        b.setHeight(175);
        b.setAge(30);
        b.setSex(1);
        b.setBmi(weightKg / (1.75 * 1.75));
        return b;
    }

    /**
     * The row's date TextView; its visibility tells whether the row opens a new day.
     */
    static TextView dateOf(View row) {
        return row.findViewById(R.id.tv_history_data);
    }

    @Test
    public void listsRecordsUnderDayHeadersAndDeletesOne() {
        // Dividing and multiplying by DAY cuts now down to midnight UTC, and adding half a day
        // gives noon. b and c, one minute apart, then share a day clear of midnight, and a falls
        // on the day before.
        long today = System.currentTimeMillis() / DAY * DAY + DAY / 2;
        DbManager.saveBodyFat(weighing("a", today - DAY, 72.0, 0));
        DbManager.saveBodyFat(weighing("b", today, 71.0, 0));
        DbManager.saveBodyFat(weighing("c", today + 60_000, 70.5, 0));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // newest first; a day header only on the first weighing of each day
        assertEquals(3, activity.expandableListView.getChildCount());
        // Child 0 is c, the newest at 70.5, with its date shown. Child 1 is b on the same day, so
        // its date is GONE. Child 2 is a from the day before, so the date shows again.
        View first = activity.expandableListView.getChildAt(0);
        assertEquals(View.VISIBLE, dateOf(first).getVisibility());
        assertEquals("70.5kg", ((TextView) first.findViewById(R.id.tv_history_Weight)).getText().toString());
        assertEquals(View.GONE, dateOf(activity.expandableListView.getChildAt(1)).getVisibility());
        assertEquals(View.VISIBLE, dateOf(activity.expandableListView.getChildAt(2)).getVisibility());

        // logged out: the delete icon asks, and confirming drops the weighing from list and store
        activity.expandableListView.getChildAt(1).findViewById(R.id.item_group_id_delete).performClick();
        // Uses the recursive findButton on the dialog's decor view, matching the localized confirm
        // label.
        Button confirm = findButton(activity.commonDialog.getWindow().getDecorView(), activity.getString(R.string.confirm));
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting b leaves c and a, and queryBodyFatByUid must return them newest first.
        assertEquals(2, activity.adapter.getGroupCount());
        List<BodyFat> left = DbManager.queryBodyFatByUid("u1");
        assertEquals(2, left.size());
        assertEquals("c", left.get(0).getInfoId());
        assertEquals("a", left.get(1).getInfoId());
    }

    @Test
    public void aBasicScaleWeighingWithAHeartRateListsEveryRowWithBodyAgeLast() {
        BodyFat b = weighing("a", System.currentTimeMillis(), 72.0, 20.0);
        b.setScaleType("Health Scale");
        b.setHeartRate(70);
        b.setBodyAge(28);
        DbManager.saveBodyFat(b);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // heart rate, the seven basic rows, then body age
        assertEquals(9, activity.adapter.getChildrenCount(0));
        // Index 8 is the last of nine children. With a null convertView a new row is made, whose
        // tv_BMI label must read bodyAge.
        View last = activity.adapter.getChildView(0, 8, true, null, activity.expandableListView);
        assertEquals(activity.getString(R.string.bodyAge), ((TextView) last.findViewById(R.id.tv_BMI)).getText().toString());
    }

    @Test
    public void afterPullToRefreshTheDeleteIconStillAsks() {
        DbManager.saveBodyFat(weighing("a", System.currentTimeMillis(), 72.0, 0));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Calls the refresh callback directly with the activity's own refresh layout, then idles
        // so the reload has finished before the icon is tapped.
        activity.onRefresh(activity.refreshHistoricData);
        shadowOf(Looper.getMainLooper()).idle();

        activity.expandableListView.getChildAt(0).findViewById(R.id.item_group_id_delete).performClick();
        assertTrue(activity.commonDialog.isShowing());
    }

    /**
     * Depth-first search returning the first Button whose text equals text. Unlike
     * SettingActivityTest.button, a miss returns null instead of throwing, so the caller fails at
     * performClick.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
