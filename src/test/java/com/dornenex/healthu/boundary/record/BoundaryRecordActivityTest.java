/*
 * Tests the measurement history screen. Waist rows of two days are listed under one header per
 * day, with the newest day first and the newest row first within it. In selection mode, a ticked
 * row is deleted. The helper builds Boundary rows for user u1 a given number of days back, at a
 * given hour. Deletion is checked in the adapter and in the store, where the row turns up among
 * the flagged rows.
 */
package com.dornenex.healthu.boundary.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.healthu.boundary.vo.BoundaryRecordHeaderVo;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BoundaryRecordActivityTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setUid("u1");
    }

    static Boundary waist(String infoId, int daysAgo, int hour, double cm) {
        Calendar c = Calendar.getInstance();
        // Days are counted back from today and only the hour is set, so minutes and seconds keep
        // the current clock; rows of the same day differ by their hour.
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        // The constructor is positional: null first, then 0, the infoId, the uid, type 1, five
        // zeros, and the waist in eleventh place. The time stamp goes last, as a string.
        return new Boundary(null, 0, infoId, "u1", 1, 0, 0, 0, 0, 0, cm, 0, 0, 0, 0, 0,
                String.valueOf(c.getTimeInMillis()));
    }

    @Test
    public void recordsOfTwoDaysShowUnderTwoHeadersAndASelectedOneIsDeleted() {
        // a is a day earlier; b and c are today at 9 and 10 o'clock, so c is the newest.
        BoundaryService.saveBoundaries(Arrays.asList(waist("a", 1, 9, 74), waist("b", 0, 9, 72), waist("c", 0, 10, 71)));

        BoundaryRecordActivity activity = Robolectric.buildActivity(BoundaryRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<MultiItemEntity> items = activity.mAdapter.getData();
        assertEquals(Arrays.asList(1, 0, 0, 1, 0), Arrays.asList(items.get(0).getItemType(), items.get(1).getItemType(),
                items.get(2).getItemType(), items.get(3).getItemType(), items.get(4).getItemType()));
        // The first header must be for the later day.
        assertTrue(((BoundaryRecordHeaderVo) items.get(0)).getTimeStamp().compareTo(((BoundaryRecordHeaderVo) items.get(3)).getTimeStamp()) > 0);
        assertEquals(71, ((Boundary) items.get(1)).getWaist(), 1e-9);

        // select mode, tick the newest record, delete
        activity.mRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is c, the newest row under today's header; in selection mode a click ticks it
        // and shows the delete action.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.mRecordAction.getVisibility());
        activity.mRecordAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Two rows remain for the user, and c is the first flagged row, so the delete marks it
        // rather than removing it.
        assertEquals(2, BoundaryService.loadUserBoundaries("u1").size());
        assertEquals("c", BoundaryService.loadFlaggedBoundaries().get(0).getInfoId());
        // Five items drop to four: today's header stays because b remains.
        assertEquals(4, activity.mAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.mRight.getVisibility());
    }
}
