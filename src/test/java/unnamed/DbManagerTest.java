/*
 * Robolectric tests that pin down what DbManager stores and returns: body-fat records skipped on a
 * repeated infoId or a repeated measurement, soft deletion, weight and fat changes, month
 * averages, one row per user uid and device address, unclaimed Wi-Fi readings kept once, and what
 * clearAllData removes. DbManager holds its session in static fields, so setUp reopens the
 * database before every test, and each test then calls the static API directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.WifiUnclaimData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000, used to space records onto separate days.
     */
    static final long DAY = 86_400_000L;

    /** Opens a fresh nationalEnergy.db the way MyApplication does. */
    public static void openDatabase() {
        // Nulls the static session, master and DrinkDao singleton before init, so no object cached
        // by an earlier test carries into this one.
        DbManager.daoSession = null;
        DbManager.daoMaster = null;
        DrinkDao.instance = null;
        DbManager.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        openDatabase();
    }

    /**
     * BMI is set to a third of the weight, so 70 kg gives about 23.33 and the value follows the
     * weight.
     */
    static BodyFat record(String uid, String infoId, long time, double weightKg, double fat) {
        BodyFat b = new BodyFat();
        b.setUid(uid);
        b.setInfoId(infoId);
        b.setTimeStamp(time);
        b.setWeightKg(weightKg);
        b.setFat(fat);
        b.setBmi(weightKg / 3);
        return b;
    }

    static UserInfo user(String uid, int userType) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setUserType(userType);
        return u;
    }

    @Test
    public void bodyRecordsSkipKnownInfoIdsHideSoftDeletedAndGiveTheLastChange() {
        long t = 1_700_000_000_000L;
        DbManager.saveBodyFat(record("u1", "a", t, 70.0, 20));
        // Same infoId "a" with 99 kg; the count of two below shows this save is skipped rather
        // than overwriting the 70 kg row.
        DbManager.saveBodyFat(record("u1", "a", t, 99.0, 20));
        // the same measurement saved again under a new infoId
        DbManager.saveBodyFat(record("u1", "a2", t, 70.0, 20));
        DbManager.saveBodyFat(record("u1", "b", t + DAY, 68.5, 19));
        // Only "a" and "b" are stored: the 99 kg repeat of "a" and the "a2" copy with the same
        // uid, time, weight and fat are both skipped.
        assertEquals(2, DbManager.loadAllBodyFat().size());
        Map<Integer, Double> change = DbManager.queryBodyFatChanges("u1");
        // Key 0 is the weight change from "a" to "b": 68.5 − 70 = −1.5; key 2 is the fat change:
        // 19 − 20 = −1.0.
        assertEquals(-1.5, change.get(0), 1e-9);
        assertEquals(-1.0, change.get(2), 1e-9);

        DbManager.saveBodyFat(record("u1", "c", t + 2 * DAY, 80.0, 25));
        // Soft deletion keeps the row, so loadAllBodyFat still counts three while the visible list
        // and the latest record leave "c" out.
        DbManager.softDeleteBodyFat("c");
        List<BodyFat> visible = DbManager.queryNonDeletedBodyFatByUid("u1");
        assertEquals(2, visible.size());
        // The newest visible record comes first: "b", one day after "a".
        assertEquals("b", visible.get(0).getInfoId());
        assertEquals(3, DbManager.loadAllBodyFat().size());
        // "c" at 80 kg is newer, but being deleted it is passed over for "b".
        assertEquals(68.5, DbManager.getLatestBodyFat("u1").getWeightKg(), 1e-9);
    }

    @Test
    public void monthSummaryAveragesTheMonthAndLeavesDeletedRecordsOut() {
        long t = 1_700_000_000_000L;
        DbManager.saveBodyFat(record("u1", "a", t, 70.0, 20));
        DbManager.saveBodyFat(record("u1", "b", t + 3_600_000L, 72.0, 22));
        DbManager.saveBodyFat(record("u1", "c", t + 7_200_000L, 100.0, 30));
        DbManager.softDeleteBodyFat("c");

        // Period type 2 with detail 0 yields one averaged row for the month: (70 + 72) / 2 = 71;
        // the deleted 100 kg row would have raised it to about 80.67.
        List<BodyFat> plain = DbManager.queryBodyFatByType("u1", 2, 0);
        assertEquals(1, plain.size());
        assertEquals(71.0, plain.get(0).getWeightKg(), 1e-9);
        List<BodyFat> detailed = DbManager.queryBodyFatByType("u1", 2, 3);
        assertEquals(71.0, detailed.get(0).getWeightKg(), 1e-9);
        assertEquals(21.0, detailed.get(0).getFat(), 1e-9);
        // An unrecognised detail value gives an empty list rather than an exception.
        assertTrue(DbManager.queryBodyFatByType("u1", 2, 99).isEmpty());
    }

    @Test
    public void usersAndDevicesKeepOneRowPerUidAndAddress() {
        DbManager.saveUserInfo(user("u1", 0));
        long id = DbManager.getUserInfo("u1").getId();
        UserInfo again = user("u1", 0);
        again.setUserName("Ann");
        DbManager.saveUserInfo(again);
        DbManager.saveUserInfo(user("baby", 2));

        // The second save with uid "u1" updates the existing row in place, so the id stays the
        // same and the new name is stored.
        assertEquals(id, (long) DbManager.getUserInfo("u1").getId());
        assertEquals("Ann", DbManager.getUserInfo("u1").getUserName());
        // Users of type 2 are left out of this count and returned by their own query.
        assertEquals(1, DbManager.countUserInfosExcludingType2());
        assertEquals("baby", DbManager.queryUserInfosOfType2().get(0).getUid());
        assertEquals(2, DbManager.queryUnflaggedUserInfos().size());
        assertNull(DbManager.getUserInfo(""));

        DeviceInfo scale = new DeviceInfo();
        scale.setAddress("AA:BB");
        scale.setSn("sn1");
        DbManager.saveDeviceInfo(scale);
        DeviceInfo renamed = new DeviceInfo();
        renamed.setAddress("AA:BB");
        renamed.setName("kitchen");
        renamed.setFlag(1);
        DbManager.saveDeviceInfo(renamed);
        assertEquals(1, DbManager.loadAllDeviceInfo().size());
        assertEquals("kitchen", DbManager.getDeviceByAddress("AA:BB").getName());
        // The second save for the same address replaces the whole row, so the serial number it
        // lacked is gone rather than merged in.
        assertTrue(DbManager.getDevicesBySn("sn1").isEmpty());
    }

    @Test
    public void unclaimedWifiReadingsAreKeptOncePerInfoId() {
        WifiUnclaimData w = new WifiUnclaimData();
        w.setInfoId("i1");
        w.setClaimKey("k1");
        DbManager.saveWifiUnclaimData(w);
        WifiUnclaimData copy = new WifiUnclaimData();
        copy.setInfoId("i1");
        // The copy shares infoId "i1" and is ignored, which is why claim key "k1" still resolves
        // afterwards.
        DbManager.saveWifiUnclaimData(copy);
        assertEquals(1, DbManager.queryWifiUnclaimDataAll().size());
        assertEquals("i1", DbManager.getWifiInfoIdByClaimKey("k1"));

        DbManager.deleteWifiUnclaimData(w);
        // With no rows left, the query returns null instead of an empty list.
        assertNull(DbManager.queryWifiUnclaimDataAll());
    }

    @Test
    public void logoutEmptiesUsersRecordsDevicesAndGirthsButKeepsDrinksAndAlarms() {
        DbManager.saveUserInfo(user("u1", 0));
        DbManager.saveBodyFat(record("u1", "a", 1_700_000_000_000L, 70.0, 20));
        DeviceInfo scale = new DeviceInfo();
        scale.setAddress("AA:BB");
        DbManager.saveDeviceInfo(scale);
        Boundary girth = new Boundary();
        girth.setUid("u1");
        girth.setWaist(70);
        BoundaryService.saveBoundaries(Collections.singletonList(girth));
        DrinkEntity drink = new DrinkEntity();
        drink.setUserId("u1");
        drink.setDrinkTime("2024-05-10");
        DrinkDao.getInstance().save(drink);
        // A null id lets the insert assign one; as the first alarm row it gets id 1, which is
        // checked after clearing.
        DbManager.getDaoSession().getAlarmEntityDao().insert(new AlarmClockEntity(null, 0L, 1, 7));

        DbManager.clearAllData();

        assertTrue(DbManager.queryUnflaggedUserInfos().isEmpty());
        assertTrue(DbManager.loadAllBodyFat().isEmpty());
        assertTrue(DbManager.loadAllDeviceInfo().isEmpty());
        assertTrue(BoundaryService.loadMeasuredBoundaries().isEmpty());
        // The drink saved before clearing survives and still counts as unsynced.
        assertEquals(1, DrinkDao.getInstance().getUnsyncedDrinks().size());
        List<AlarmClockEntity> alarms = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        assertEquals(1L, (long) alarms.get(0).getId());
        assertFalse(DbManager.hasUnflaggedUserInfo());
    }
}
