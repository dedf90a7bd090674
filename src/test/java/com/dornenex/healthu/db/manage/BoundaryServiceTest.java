/*
 * Exercises BoundaryService's girth storage on an open database: saving rows, the per-day history,
 * the flag changes of an upload pass, deleting, and the per-user target row with its defaults. The
 * history test builds its rows with waist, which dates each row back from the current clock, so
 * the range arguments are measured from now. The flags carry the sync state the assertions depend
 * on: 0 is still to upload, 1 has been sent, and -1 is marked deleted. Deleted rows stay out of
 * the history but come back through loadFlaggedBoundaries.
 */
package com.dornenex.healthu.db.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.dornenex.healthu.entity.Boundary;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DbManagerTest;

@RunWith(RobolectricTestRunner.class)
public class BoundaryServiceTest {

    @Before
    public void setUp() {
        // The database has to be open before any BoundaryService call, and the row counts below
        // assume it holds no other u1 rows.
        DbManagerTest.openDatabase();
    }

    /** A measured waist, saved at the given hour of the day that is daysAgo days back. */
    static Boundary waist(String infoId, int daysAgo, int hour, double cm, int flag) {
        // The time is today's clock moved back daysAgo days, with the hour set and the minute
        // zeroed. Seconds and millis keep the current values, so rows on one day are ordered by
        // their hour alone.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        // The id is null, so the database assigns one on save. The cm value goes into the slot
        // that getWaist reads back, and the time is stored as a decimal string of epoch millis.
        Boundary b = new Boundary(null, flag, infoId, "u1", 1, 0, 0, 0, 0, 0, cm, 0, 0, 0, 0, 0,
                String.valueOf(c.getTimeInMillis()));
        return b;
    }

    @Test
    public void historyGivesEachDaysLatestValueOldestFirstWithoutDeletedRows() {
        // The rows are a, yesterday at noon, 72, pending; b, today at 11:00, 71, sent; c, today at
        // 12:00, 70, pending; d, today at 13:00, 60, deleted; and e, 30 days back, 80, pending.
        BoundaryService.saveBoundaries(Arrays.asList(
                waist("a", 1, 12, 72, 0), waist("b", 0, 11, 71, 1), waist("c", 0, 12, 70, 0),
                waist("d", 0, 13, 60, -1), waist("e", 30, 12, 80, 0)));

        // Range 1 leaves out e from 30 days ago. Today's latest kept row is c at 12:00, since d at
        // 13:00 is deleted, and yesterday's is a. Oldest first, that gives 72 then 70. Index 5
        // reads the waist, as it does in queryStandardValue below.
        List<BoundaryService.BoundaryItemVo> week = BoundaryService.queryBoundaryHistory("u1", 1, 5);
        assertEquals(2, week.size());
        assertEquals(72, week.get(0).getValue(), 1e-9);
        assertEquals(70, week.get(1).getValue(), 1e-9);
        // Range 0 also takes in e, so the history holds e 80, a 72 and c 70.
        assertEquals(3, BoundaryService.queryBoundaryHistory("u1", 0, 5).size());
        // The latest waist that is not deleted is c's 70, not d's later 60.
        assertEquals(70, BoundaryService.loadBoundaryExtends("u1").getWaist(), 1e-9);
        // Index 11 lies past the table of kinds used inside the service, so the call throws
        // instead of returning an empty list.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> BoundaryService.queryBoundaryHistory("u1", 1, 11));

        // the upload pass: pending rows are sent and marked, deletions are sent and removed
        List<Boundary> pending = BoundaryService.loadMeasuredBoundaries();
        // Only flag 0 rows count as pending: a, c and e. Row b is already 1 and row d is -1.
        assertEquals(3, pending.size());
        for (Boundary b : pending) {
            b.setFlag(1);
        }
        // The rows keep the ids they were loaded with, so replacing them updates them in place. If
        // copies were added, the count of 4 at the end would fail.
        BoundaryService.replaceBoundaries(pending);
        assertEquals(0, BoundaryService.loadMeasuredBoundaries().size());
        // Only the -1 row d comes back here.
        List<Boundary> deleted = BoundaryService.loadFlaggedBoundaries();
        assertEquals("d", deleted.get(0).getInfoId());
        BoundaryService.deleteBoundaries(deleted);
        // Five rows less the deleted d leaves a, b, c and e.
        assertEquals(4, BoundaryService.loadUserBoundaries("u1").size());
    }

    @Test
    public void targetsFallBackToDefaultsAndKeepOneRowPerUser() {
        // With no target stored, the call returns an unsaved object (null id) filled with the
        // defaults: shoulder 80, read by index 1, and 70 at index 5.
        Boundary defaults = BoundaryService.loadLatestStandardBoundary("u1");
        assertNull(defaults.getId());
        assertEquals(80.0, defaults.getShoulder(), 1e-9);
        assertEquals(80.0, BoundaryService.queryStandardValue("u1", 1), 1e-9);

        defaults.setShoulder(90);
        defaults.setTimeStamp("1");
        // The first save stores the default object as the user's row, with shoulder changed to 90.
        BoundaryService.saveStandardBoundary(defaults);
        // The row comes back from the database this time, so the second save writes over it rather
        // than adding a second row.
        Boundary second = BoundaryService.loadLatestStandardBoundary("u1");
        second.setShoulder(95);
        BoundaryService.saveStandardBoundary(second);

        assertEquals(1, BoundaryService.loadStandardBoundaries().size());
        assertEquals(95.0, BoundaryService.queryStandardValue("u1", 1), 1e-9);
        // Index 5 was never changed, so it still holds its default of 70.
        assertEquals(70.0, BoundaryService.queryStandardValue("u1", 5), 1e-9);
    }
}
