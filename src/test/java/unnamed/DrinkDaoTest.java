/*
 * Checks DrinkDao's one-row-per-user-and-day storage, its period queries and the
 * unsynced-to-synced flag cycle, on a fresh database opened through DbManagerTest.openDatabase.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteException;

import com.dornenex.healthu.entity.DrinkEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrinkDaoTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
    }

    /** What the home page's drink card saves when a cup is tapped. */
    static DrinkEntity cups(String day, int cupNum) {
        DrinkEntity d = new DrinkEntity();
        d.setCupNum(cupNum);
        d.setDrinkTime(day);
        d.setUpdateTime(System.currentTimeMillis());
        d.setUserId("u1");
        // Flag 0 marks a row that has not been uploaded yet.
        d.setFlag(0);
        return d;
    }

    @Test
    public void oneRowPerUserAndDayThatTheUploadMarksSynced() {
        String today = DateUtils.formatNow("yyyy-MM-dd");
        DrinkDao drinks = DrinkDao.getInstance();
        drinks.save(cups(today, 3));
        // Saving 5 cups for the same user and day replaces the 3; the 2000-01-01 cups are a
        // separate row.
        drinks.save(cups(today, 5));
        drinks.save(cups("2000-01-01", 2));

        assertEquals(5, drinks.findDrink("u1", today).getCupNum());
        assertNull(drinks.findDrink("u2", today));
        // Period 1 returns only today's row, while period 0 also returns the old day.
        List<DrinkEntity> week = drinks.queryDrinks("u1", 1);
        assertEquals(1, week.size());
        assertEquals(5, week.get(0).getCupNum());
        assertEquals(2, drinks.queryDrinks("u1", 0).size());

        List<DrinkEntity> pending = drinks.getUnsyncedDrinks();
        assertEquals(2, pending.size());
        // Setting flag 1 as the upload does; saveAll writes it back without adding rows or
        // changing the cup count.
        for (DrinkEntity d : pending) {
            d.setFlag(1);
        }
        drinks.saveAll(pending);
        assertEquals(0, drinks.getUnsyncedDrinks().size());
        assertEquals(5, drinks.findDrink("u1", today).getCupNum());
    }

    @Test
    public void periodOutsideZeroToThreeFailsInSql() {
        // Period 9 is outside 0 to 3 and surfaces as SQLiteException; an empty user id gives null.
        assertThrows(SQLiteException.class, () -> DrinkDao.getInstance().queryDrinks("u1", 9));
        assertNull(DrinkDao.getInstance().queryDrinks("", 1));
    }
}
