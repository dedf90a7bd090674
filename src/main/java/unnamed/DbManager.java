/*
 * Keeps body measurements, user profiles, paired scale devices and unclaimed Wi-Fi readings in a
 * SQLite store run by greenDAO, and exposes them as static methods. Most methods first call
 * getDaoSession, which builds one shared DaoMaster and session on demand from the DbOpenHelper
 * that init creates, so init has to run before the database methods. Without a session, most
 * methods return null, 0 or false, or do nothing. Body records are deduplicated by infoId, and in
 * saveBodyFat also by timestamp. They are soft-deleted by setting flag to -1, and many read paths
 * skip those rows. Trend figures come from raw SQL that self-joins or groups BODY_FAT rows by
 * local date, and queryBodyFatByType chooses between those grouped averages and a plain time-range
 * query.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.db.BodyFatDao;
import com.dornenex.healthu.db.DeviceInfoDao;
import com.dornenex.healthu.db.UserInfoDao;
import com.dornenex.healthu.db.WifiUnclaimDataDao;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.WifiUnclaimData;
import com.dornenex.istep.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds only static members, so one helper, one DaoMaster and one session serve every caller in
 * the process, and the reads and writes below go through that session's DAOs or through raw
 * queries on the helper's database.
 */
public class DbManager {
    /**
     * Prefix for the log lines written by init, getDaoMaster and getDaoSession.
     */
    public static String TAG = "kh0";
    /**
     * Application context stored by init and handed to the open helper; getContext fills it from
     * MyApplication if init has not set it.
     */
    public static Context context;
    /**
     * Built in getDaoMaster under the class lock; volatile so every thread reads the finished
     * instance once it is set.
     */
    public static volatile DaoMaster daoMaster;

    /**
     * Inserts each record whose infoId is not yet stored; a record with a known infoId is skipped,
     * not updated. Unlike saveBodyFat, no timestamp check is made, so the same measurement under a
     * new infoId is inserted again. A null or empty list does nothing, and a null infoId counts as
     * not stored, so such a record is inserted.
     */
    public static void saveBodyFatList(List<BodyFat> bodyFatList) {
        if (bodyFatList != null && !bodyFatList.isEmpty()) {
            for (BodyFat bodyFat : bodyFatList) {
                if (!DbManager.hasBodyFat(bodyFat)) {
                    // The session is looked up per item; if it is null the item is silently
                    // dropped and the loop goes on.
                    BodyFatDaoSession daoSession = getDaoSession();
                    if (daoSession != null)
                        daoSession.getBodyFatDao().insertOrReplace(bodyFat);
                }
            }
        }
    }

    public static void saveBodyFat(@NonNull BodyFat bodyFat) {
        Logger.debug("==========BodyFat=======" + bodyFat);
        // A null infoId makes both checks return false, so such a record is inserted with no
        // deduplication at all. Otherwise this test and the first query of hasSoofacyeBodyFat look
        // at the same rows, so a known infoId returns here on the first check.
        if (DbManager.hasBodyFat(bodyFat)) {
            Logger.debug("==========BodyFat repeated!=======" + bodyFat);
            return;
        }
        // A new infoId with a timestamp already stored is the same measurement saved again.
        if (DbManager.hasSoofacyeBodyFat(bodyFat)) {
            Logger.debug("==========BodyFat Soofacye repeated!=======" + bodyFat);
            return;
        }

        // Reached only for a new infoId and a new timestamp; insertOrReplace then adds a row, or
        // replaces the row sharing the entity's primary key if the caller set one.
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getBodyFatDao().insertOrReplace(bodyFat);
    }

    /**
     * Updates only a record whose infoId is already stored. greenDAO's update matches by primary
     * key, so the entity must carry the stored row's id. A fresh object with a matching infoId but
     * no id makes update throw, and the catch logs and swallows that.
     */
    public static void updateBodyFat(@NonNull BodyFat bodyFat) {
        try {
            if (DbManager.hasBodyFat(bodyFat)) {
                BodyFatDaoSession daoSession = getDaoSession();
                if (daoSession != null)
                    daoSession.getBodyFatDao().update(bodyFat);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("updateBodyFat(): e=" + e.toString());
        }
    }

    /**
     * Updates all entities by primary key in one transaction, with no existence check and no
     * catch, so an entity without a key throws to the caller.
     */
    public static void updateBodyFatList(@NonNull List<BodyFat> list) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getBodyFatDao().updateInTx(list);
    }

    /**
     * Answers whether any stored row shares the record's infoId; a null infoId, a null session or
     * a missing DAO each give false. Used before updates and as the first duplicate check in
     * saveBodyFat.
     */
    public static boolean hasBodyFat(@NonNull BodyFat bodyFat) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null) {
                Logger.debug("hasBodyFat(): fatDao == null");
                return false;
            }

            // Despite its name, uid here holds the infoId; the user id plays no part in this
            // check.
            String uid = bodyFat.getInfoId();
            if (uid != null) {
                List<BodyFat> list = bodyFatDao.queryBuilder()
                        .where(BodyFatDao.Properties.InfoId.eq(uid))
                        .list();
                if (list != null && !list.isEmpty()) {
                    return true;
                } else {
                    Logger.debug("hasBodyFat(): list == null || list.isEmpty()");
                    return false;
                }
            }
            else
                Logger.debug("hasBodyFat(): infoId == null");
        }
        return false;
    }

    /**
     * Returns true when the infoId exists, or when a record with another infoId, of any uid, has the
     * same timestamp: the same measurement saved again under a new infoId.
     */
    public static boolean hasSoofacyeBodyFat(@NonNull BodyFat bodyFat) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null) {
                Logger.debug("hasSoofacyeBodyFat(): fatDao == null");
                return false;
            }

            String uid = bodyFat.getInfoId();
            if (uid != null) {
                List<BodyFat> list = bodyFatDao.queryBuilder()
                        .where(BodyFatDao.Properties.InfoId.eq(uid))
                        .list();
                if (list != null && !list.isEmpty()) {
                    Logger.debug("hasSoofacyeBodyFat(): infoId already stored");
                    return true;
                }

                // The timestamp query ignores uid and flag. A stored row at time T with infoId a,
                // even one that is soft-deleted or belongs to another user, makes a new record
                // with infoId b and time T count as a repeat. A null infoId skips both queries and
                // returns false.
                long timestamp = bodyFat.getTimeStamp();
                List<BodyFat> tlist = bodyFatDao.queryBuilder()
                        .where(BodyFatDao.Properties.TimeStamp.eq(timestamp))
                        .list();
                if (tlist != null && !tlist.isEmpty()) {
                    return true;
                } else {
                    Logger.debug("hasSoofacyeBodyFat(): timestamp list == null || list.isEmpty()");
                    return false;
                }
            }
            else
                Logger.debug("hasSoofacyeBodyFat(): infoId == null");
        }
        return false;
    }

    /**
     * Loads every row of the user whose sex is "0" or "1", newest first, and returns true on the
     * first one with a heart rate above 0. The whole list is read into memory before the scan, and
     * soft-deleted rows are included.
     */
    public static boolean hasHeartRateData(@NonNull String uid) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao != null) {
                List<BodyFat> list = bodyFatDao.queryBuilder()
                        .where(BodyFatDao.Properties.Uid.eq(uid),
                                BodyFatDao.Properties.Sex.in("0", "1"))
                        .orderDesc(BodyFatDao.Properties.TimeStamp)
                        .list();
                if (list != null && list.size() > 0) {
                    for (BodyFat bodyFat : list) {
                        if (bodyFat.getHeartRate() > 0)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks the record with flag -1 and writes it back, leaving the row in the table; queries that
     * filter flag -1 then hide it. No match changes nothing. unique() throws when two rows share
     * the infoId; the catch prints that, and no row is changed.
     */
    public static void softDeleteBodyFat(String infoId) {
        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                BodyFatDao bodyFatDao = daoSession.getBodyFatDao();
                BodyFat bodyFat = bodyFatDao
                        .queryBuilder()
                        .where(BodyFatDao.Properties.InfoId.eq(infoId)).unique();
                if (bodyFat != null) {
                    bodyFat.setFlag(-1);
                    bodyFatDao.insertOrReplace(bodyFat);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hard delete: greenDAO removes the row by the entity's primary key, so the object needs its
     * stored id; errors are logged and swallowed.
     */
    public static void deleteBodyFat(@NonNull BodyFat bodyFat) {
        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null)
                daoSession.getBodyFatDao().delete(bodyFat);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("deleteBodyFat(): e=" + e.toString());
        }
    }

    /**
     * Drops every body row of every user, soft-deleted ones included.
     */
    public static void deleteAllBodyFat() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getBodyFatDao().deleteAll();
    }

    /**
     * Removes the user's rows physically, soft-deleted or not, by loading them first and deleting
     * them in one transaction; an unknown uid deletes nothing.
     */
    public static void deleteBodyFatByUid(@NonNull String uid) {

        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                BodyFatDao bodyFatDao = daoSession.getBodyFatDao();
                List<BodyFat> list = bodyFatDao.queryBuilder()
                        .where(BodyFatDao.Properties.Uid.eq(uid))
                        .list();
                bodyFatDao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row of every user with no flag, sex or type filter; null only when there is no
     * session.
     */
    public static List<BodyFat> loadAllBodyFat() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getBodyFatDao().loadAll();
        return null;
    }

    // Weight difference between the latest record of the user and the one before it.
    public static double getWeightChange(String uid) {
        StringBuilder builder = new StringBuilder();
        String columnName = BodyFatDao.Properties.WeightKg.columnName;
        // r1 is every body row, joined to each later row r2 of the same user. The WHERE on r2
        // turns the outer join into an inner one, so the newest row, which has no later partner,
        // drops out. Grouping by r1's time and keeping the top r1 leaves the second-newest
        // non-deleted row, whose only non-deleted later partner is the newest one. Example: rows
        // of 69.5, 70.0 and 69.2 kg in time order give r1 70.0 and r2 69.2, so the result is -0.8.
        builder.append(" SELECT ")
                .append(" (r2." + columnName + " - r1." + columnName + " ) as minus").append(" FROM ")
                .append("( SELECT * FROM BODY_FAT ORDER BY TIME_STAMP DESC ) r1 ")
                .append(" LEFT OUTER JOIN BODY_FAT r2 ON r2.TIME_STAMP > r1.TIME_STAMP AND r1.uid = r2.uid ")
                .append(" WHERE r2.uid = ? ").append(" AND r2.flag != -1 ").append(" AND r1.flag != -1 ")
                .append(" GROUP BY r1.TIME_STAMP ").append(" ORDER BY r1.TIME_STAMP DESC LIMIT 1");
        // 0.0 is returned when the user has fewer than two non-deleted rows, when the query fails,
        // or when there is no session.
        double result = 0.0;
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            try (Cursor cursor = getDaoSession().getDatabase().rawQuery(builder.toString(), new String[]{uid})) {
                // A NULL weight on either side makes the difference NULL, and the isNull check
                // then keeps the 0.0 default instead of reading it.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    result = cursor.getDouble(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // Differences between the two latest records of the user, keyed by metric index.
    @SuppressLint("LongLogTag")
    public static Map<Integer, Double> queryBodyFatChanges(String uid) {
        String startMillis = "" + System.currentTimeMillis();
        Map<Integer, Double> map = new HashMap<>();
        // Unlike getWeightChange, r1 here is limited to the user's two newest rows before any flag
        // test, and each is joined to its later rows r2. Only the older of the two has a partner,
        // so the single result row holds newest minus second-newest for each column. If either of
        // those two rows is soft-deleted, no row comes back and the map stays empty rather than
        // reaching further back. FAT1 is the older row's fat, and BMI2 is the newer row's BMI
        // itself.
        StringBuilder builder = new StringBuilder().append(" SELECT ")
                .append(" (r2.WEIGHT_KG - r1.WEIGHT_KG ) as WEIGHT_KG ").append(" ,(r2.BMI - r1.BMI ) as BMI ")
                .append(" ,(r2.HEART_RATE - r1.HEART_RATE ) as HEART_RATE ").append(" ,(r2.FAT - r1.FAT ) as FAT ")
                .append(" ,r1.FAT as FAT1 ").append(" ,r2.BMI as BMI2 ")
                .append(" ,(r2.MUSCLE_KG - r1.MUSCLE_KG ) as MUSCLE_KG ")
                .append(" ,(r2.WATERCONTENT - r1.WATERCONTENT ) as WATERCONTENT ")
                .append(" ,(r2.VISCERALFAT - r1.VISCERALFAT ) as VISCERALFAT ")
                .append(" ,(r2.BONE_KG - r1.BONE_KG ) as BONE_KG ")
                .append(" ,(r2.METABOLIZE - r1.METABOLIZE ) as METABOLIZE ")
                .append(" ,(r2.PROTEIN - r1.PROTEIN ) as PROTEIN ").append(" ,(r2.SUB_FAT - r1.SUB_FAT ) as SUB_FAT ")
                .append(" ,(r2.BODY_SCORE - r1.BODY_SCORE ) as BODY_SCORE ")
                .append(" ,(r2.NOFAT_WEIGHT_KG - r1.NOFAT_WEIGHT_KG ) as NOFAT_WEIGHT_KG ")
                .append(" ,(r2.BODY_AGE - r1.BODY_AGE ) as BODY_AGE ")
                .append(" ,(r2.OBS_LEVEL - r1.OBS_LEVEL ) as OBS_LEVEL ")
                .append(" ,(r2.STANDARD_WEIGHT_KG - r1.STANDARD_WEIGHT_KG ) as STANDARD_WEIGHT_KG ").append(" FROM ")
                .append("( SELECT * FROM BODY_FAT WHERE uid = ?")
                .append(" ORDER BY TIME_STAMP DESC LIMIT 2 ) r1 ")
                .append(" LEFT OUTER JOIN BODY_FAT r2 ON r2.TIME_STAMP > r1.TIME_STAMP AND r1.uid = r2.uid ")
                .append(" WHERE ").append(" r2.flag != -1 ").append(" AND r1.flag != -1 ")
                .append(" GROUP BY r1.TIME_STAMP ").append(" ORDER BY r1.TIME_STAMP DESC");
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            try (Cursor cursor = getDaoSession().getDatabase().rawQuery(builder.toString(), new String[]{uid})) {
                // Only the first row is read. A NULL difference comes back from getDouble as 0.0,
                // so a metric missing from either record reads as no change.
                if (cursor.moveToFirst()) {
                    double previousFat = cursor.getDouble(cursor.getColumnIndex("FAT1"));
                    map.put(0, cursor.getDouble(cursor.getColumnIndex("WEIGHT_KG")));
                    map.put(1, cursor.getDouble(cursor.getColumnIndex("BMI")));
                    map.put(2, cursor.getDouble(cursor.getColumnIndex("FAT")));
                    map.put(3, cursor.getDouble(cursor.getColumnIndex("MUSCLE_KG")));
                    map.put(4, cursor.getDouble(cursor.getColumnIndex("WATERCONTENT")));
                    map.put(5, cursor.getDouble(cursor.getColumnIndex("VISCERALFAT")));
                    map.put(6, cursor.getDouble(cursor.getColumnIndex("BONE_KG")));
                    map.put(7, cursor.getDouble(cursor.getColumnIndex("METABOLIZE")));
                    map.put(8, cursor.getDouble(cursor.getColumnIndex("PROTEIN")));
                    // Key 9 carries the newer record's absolute BMI when the older one has fat
                    // 0.0, and otherwise the BMI change, the same value as key 1. Example: BMIs of
                    // 23.1 then 22.8 give key 9 = 22.8 when the older fat is 0.0, and key 9 = -0.3
                    // when the older fat is 18.5.
                    if (previousFat == 0.0) {
                        map.put(9, cursor.getDouble(cursor.getColumnIndex("BMI2")));
                    } else {
                        map.put(9, cursor.getDouble(cursor.getColumnIndex("BMI")));
                    }
                    map.put(10, cursor.getDouble(cursor.getColumnIndex("SUB_FAT")));
                    map.put(11, cursor.getDouble(cursor.getColumnIndex("BODY_AGE")));
                    map.put(12, cursor.getDouble(cursor.getColumnIndex("BODY_SCORE")));
                    map.put(13, cursor.getDouble(cursor.getColumnIndex("NOFAT_WEIGHT_KG")));
                    // The map uses keys 0 to 13, 15 and 17; callers get no entry for 14 or 16, and
                    // no keys at all when no row matched.
                    map.put(15, cursor.getDouble(cursor.getColumnIndex("STANDARD_WEIGHT_KG")));
                    map.put(17, cursor.getDouble(cursor.getColumnIndex("HEART_RATE")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String endMillis = "" + System.currentTimeMillis();
        return map;
    }

    /**
     * Newest weight of the user among rows with sex "0" or "1" and a data type other than "1",
     * soft-deleted rows included; 0 when none matches or there is no session.
     */
    public static double getLatestWeight(@NonNull String uid) {
        double result = 0;
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return Double.parseDouble(null);

            // Offset 0 with limit 1 makes SQLite return just the newest row rather than the whole
            // history.
            QueryBuilder<BodyFat> where = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.Sex.in("0", "1"),
                            BodyFatDao.Properties.DataType.notIn("1"))
                    .orderDesc(BodyFatDao.Properties.TimeStamp);
            where.offset(0).limit(1);
            List<BodyFat> list = where.list();
            if (list != null && !list.isEmpty()) {
                BodyFat bodyFat = list.get(0);
                if (bodyFat != null)
                    result = bodyFat.getWeightKg();
            }
        }
        return result;
    }

    /**
     * Timestamp of the user's newest row with sex "0" or "1", whatever its data type or flag; 0
     * when none exists or there is no session.
     */
    public static long getLatestTimeStamp(@NonNull String uid) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return 0;
            QueryBuilder<BodyFat> where = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.Sex.in("0", "1"))
                    .orderDesc(BodyFatDao.Properties.TimeStamp);
            where.offset(0).limit(1);
            List<BodyFat> list = where.list();
            if (list != null && !list.isEmpty()) {
                BodyFat bodyFat = list.get(0);
                if (bodyFat == null)
                    return 0;
                return bodyFat.getTimeStamp();
            }

        }
        return 0;
    }

    /**
     * Newest record of the user that has sex "0" or "1", a data type other than "1", a non-zero
     * weight and no soft-delete flag; null when none matches or a query throws.
     */
    public static BodyFat getLatestBodyFat(@NonNull String uid) {
        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                QueryBuilder<BodyFat> where = daoSession.getBodyFatDao().queryBuilder()
                        .where(BodyFatDao.Properties.Uid.eq(uid),
                                BodyFatDao.Properties.Sex.in("0", "1"),
                                BodyFatDao.Properties.DataType.notIn("1"),
                                BodyFatDao.Properties.WeightKg.notEq("0"),
                                BodyFatDao.Properties.Flag.notEq("-1"));
                // An empty match returns null before the ordered query runs; otherwise the full
                // ordered list is loaded and its head is returned.
                if (where == null || where.list() == null
                        || where.list().isEmpty() || where.list().size() == 0)
                    return null;

                List<BodyFat> list = where.orderDesc(BodyFatDao.Properties.TimeStamp).list();
                if (list != null && !list.isEmpty()) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes the same choice as getLatestBodyFat, except that soft-deleted rows still qualify.
     */
    public static BodyFat getLatestBodyFatForShare(Context context, @NonNull String uid) {
        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                QueryBuilder<BodyFat> where = daoSession.getBodyFatDao().queryBuilder()
                        .where(BodyFatDao.Properties.Uid.eq(uid),
                                BodyFatDao.Properties.Sex.in("0", "1"),
                                BodyFatDao.Properties.DataType.notIn("1"),
                                BodyFatDao.Properties.WeightKg.notEq("0"));
                if (where != null && where.list().size() != 0) {
                    List<BodyFat> list = where.orderDesc(BodyFatDao.Properties.TimeStamp).list();
                    if (list != null && !list.isEmpty()) {
                        return list.get(0);
                    }
                    return null;
                }
                // With a session and no match, a short toast from the given context tells the user
                // there is nothing to share. Toast needs a thread with a Looper, so this path
                // expects the main thread. No toast appears when the session is null.
                Toast.makeText(context, R.string.soofacye_share_hint, Toast.LENGTH_SHORT).show();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Upserts by uid: if a profile with that uid is stored, its primary key is copied onto the
     * incoming object so insertOrReplace overwrites that row instead of adding a second one. The
     * incoming object is changed in place.
     */
    public static void saveUserInfo(@NonNull UserInfo userInfo) {
        if (getDaoSession() == null || userInfo == null)
            return;

        // getUserInfo returns null for an empty uid, so such a profile gets no id copied and is
        // inserted as new unless it already has an id.
        UserInfo userInfoCp = getUserInfo(userInfo.getUid());
        if (userInfoCp != null) {
            userInfo.setId(userInfoCp.getId());
        }

        getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
    }

    /**
     * Saves each profile through saveUserInfo, so each one is an upsert by uid; a null or empty
     * list does nothing.
     */
    public static void saveUserInfoList(@NonNull List<UserInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (UserInfo userInfo : list)
                DbManager.saveUserInfo(userInfo);
        }
    }

    /**
     * Plain update by primary key; the object must already carry its stored id.
     */
    public static void updateUserInfo(@NonNull UserInfo userInfo) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getUserInfoDao().update(userInfo);
    }

    /**
     * Returns the first profile with the given uid, or null for an empty uid, no match, no session
     * or a query error.
     */
    public static UserInfo getUserInfo(@NonNull String uid) {
        try {
            if (TextUtils.isEmpty(uid))
                return null;
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                // listLazy loads entities from the cursor as they are accessed; only the first one
                // is read here.
                List<UserInfo> list = daoSession.getUserInfoDao().queryBuilder()
                        .where(UserInfoDao.Properties.Uid.eq(uid))
                        .listLazy();
                if (list != null && !list.isEmpty()) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Profiles with flag 0 and sex 0 or 1; null when there is no session or DAO, otherwise a
     * possibly empty list.
     */
    public static List<UserInfo> queryUnflaggedUserInfos() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<UserInfo, Long> userInfoDao = daoSession.getUserInfoDao();
            if (userInfoDao == null)
                return null;
            return userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.Flag.eq(0),
                            UserInfoDao.Properties.Sex.in(0, 1))
                    .list();
        }
        return null;
    }

    /**
     * Splits profiles by user type: this returns all whose type is not 2, and
     * queryUserInfosOfType2 returns the rest. Rows with a NULL type fall in neither, because SQL
     * comparisons with NULL are not true.
     */
    public static List<UserInfo> queryUserInfosExcludingType2() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getUserInfoDao().queryBuilder()
                    .where(UserInfoDao.Properties.UserType.notEq(2))
                    .list();
        return null;
    }

    public static List<UserInfo> queryUserInfosOfType2() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getUserInfoDao().queryBuilder()
                    .where(UserInfoDao.Properties.UserType.eq(2))
                    .list();
        return null;
    }

    /**
     * Counts in SQL without loading entities, using the same split on user type 2 as the queries
     * above; 0 when there is no session.
     */
    public static long countUserInfosExcludingType2() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getUserInfoDao().queryBuilder()
                    .where(UserInfoDao.Properties.UserType.notEq(2))
                    .count();
        return 0;
    }

    public static long countUserInfosOfType2() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getUserInfoDao().queryBuilder()
                    .where(UserInfoDao.Properties.UserType.eq(2))
                    .count();
        return 0;
    }

    /**
     * True when at least one profile has flag 0 and sex 0 or 1, the same filter as
     * queryUnflaggedUserInfos, counted without loading rows.
     */
    public static boolean hasUnflaggedUserInfo() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<UserInfo, Long> userInfoDao = daoSession.getUserInfoDao();
            if (userInfoDao == null)
                return false;
            long count = userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.Flag.eq(0),
                            UserInfoDao.Properties.Sex.in(0, 1))
                    .count();
            if (count > 0)
                return true;
        }
        return false;
    }

    /**
     * Copies profile fields into the preferences manager one by one. Height is narrowed to float,
     * and the birthday millis are stored as a decimal string, so 123 becomes "123".
     */
    public static void copyUserInfoTo(@NonNull PrefsManager manager, @NonNull UserInfo userInfo) {
        manager.setImgUrl(userInfo.getUserHeadImage());
        manager.setUsername(userInfo.getUserName());
        manager.setSexValue(userInfo.getSex());
        manager.setHeight((float) userInfo.getHeightCm());
        manager.setAge(userInfo.getAge());
        manager.setTargetWeightValue(userInfo.getTargetWeightKg());
        manager.setBirthTimestamp(userInfo.getBirthdayTimeStampMs() + "");
        manager.setUserType(userInfo.getUserType());
    }

    /**
     * Hard delete by primary key; the profile's body records stay in BODY_FAT.
     */
    public static void deleteUserInfo(@NonNull UserInfo userInfo) {
        Logger.debug("deleteUserInfo()");
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            daoSession.getUserInfoDao().delete(userInfo);
        }
    }

    /**
     * Removes every profile; body, device and Wi-Fi rows are untouched.
     */
    public static void deleteAllUserInfo() {
        Logger.debug("deleteUserInfoAll()");
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getUserInfoDao().deleteAll();
    }

    /**
     * Upserts by address: a stored device with the same address lends its id, so insertOrReplace
     * overwrites it. unique() throws when two stored devices share the address, and nothing here
     * catches that.
     */
    public static void saveDeviceInfo(@NonNull DeviceInfo deviceInfo) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            DeviceInfoDao deviceInfoDao = daoSession.getDeviceInfoDao();
            DeviceInfo oldDeviceInfo = deviceInfoDao.queryBuilder().where(
                    DeviceInfoDao.Properties.Address.eq(deviceInfo.getAddress())).unique();
            if (oldDeviceInfo != null)
                deviceInfo.setId(oldDeviceInfo.getId());

            deviceInfoDao.insertOrReplace(deviceInfo);
        }
    }

    /**
     * Updates all given devices by primary key in one transaction.
     */
    public static void updateDeviceInfoList(@NonNull List<DeviceInfo> list) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getDeviceInfoDao().updateInTx(list);
    }

    /**
     * Every stored device, or null when there is no session or loading throws.
     */
    public static List<DeviceInfo> loadAllDeviceInfo() {
        try {
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null)
                return daoSession.getDeviceInfoDao().loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * queryRaw appends the clause to greenDAO's select on the device table. The first device with
     * the address is returned, or null for an empty address or no match.
     */
    public static DeviceInfo getDeviceByAddress(@NonNull String address) {
        if (getDaoSession() != null) {
            if (TextUtils.isEmpty(address)) {
                return null;
            }

            List<DeviceInfo> list = getDaoSession().getDeviceInfoDao()
                    .queryRaw("where ADDRESS = ?", address);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * All devices whose SN column equals sn; null for an empty sn or no session, otherwise a
     * possibly empty list.
     */
    public static List<DeviceInfo> getDevicesBySn(@NonNull String sn) {
        if (getDaoSession() != null) {
            if (TextUtils.isEmpty(sn)) {
                return null;
            }

            return getDaoSession().getDeviceInfoDao()
                    .queryRaw("where SN = ?", sn);
        }
        return null;
    }

    /**
     * Counts rows in SQL; 0 without a session.
     */
    public static long countDeviceInfo() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            return daoSession.getDeviceInfoDao().count();
        return 0;
    }

    /**
     * Device deletes are hard deletes: here by primary key, below by list in one transaction or of
     * the whole table. Each does nothing without a session.
     */
    public static void deleteDeviceInfo(@NonNull DeviceInfo deviceInfo) {
        if (getDaoSession() != null) {
            getDaoSession().getDeviceInfoDao().delete(deviceInfo);
        }
    }

    public static void deleteDeviceInfoList(List<DeviceInfo> list) {
        if (getDaoSession() != null) {
            getDaoSession().getDeviceInfoDao().deleteInTx(list);
        }
    }

    public static void deleteAllDeviceInfo() {
        if (getDaoSession() != null) {
            getDaoSession().getDeviceInfoDao().deleteAll();
        }
    }

    /**
     * True when any body row has flag 0 and sex 0 or 1; counted in SQL.
     */
    public static boolean hasUnflaggedBodyFat() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return false;

            long count = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Flag.eq(0),
                            BodyFatDao.Properties.Sex.in(0, 1))
                    .count();
            if (count > 0)
                return true;
        }
        return false;
    }


    /**
     * Rows of the user with sex "0" or "1" and a data type other than "1", newest first, skipping
     * the first offset rows; soft-deleted rows are included. greenDAO accepts an offset only
     * together with a limit, so 99999 acts as the cap.
     */
    public static List<BodyFat> queryBodyFatFrom(@NonNull String uid, @NonNull int offset) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return null;

            QueryBuilder<BodyFat> where = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.Sex.in("0", "1"),
                            BodyFatDao.Properties.DataType.notIn("1"))
                    .orderDesc(BodyFatDao.Properties.TimeStamp);
            where.offset(offset).limit(99999);
            return where.list();
        }
        return null;
    }

    /**
     * Uses the same offset paging but oldest first, leaving out soft-deleted rows and keeping
     * every data type.
     */
    public static List<BodyFat> queryValidBodyFatFrom(@NonNull String uid, @NonNull int offset) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return null;

            QueryBuilder<BodyFat> where = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.Sex.in("0", "1"),
                            BodyFatDao.Properties.Flag.notEq("-1"))
                    .orderAsc(BodyFatDao.Properties.TimeStamp);
            where.offset(offset).limit(99999);
            return where.list();
        }
        return null;
    }

    /**
     * One page of ten rows, newest first. offset counts rows, not pages, so offset 20 returns the
     * 21st to 30th newest. Soft-deleted rows and every data type are included.
     */
    public static List<BodyFat> queryBodyFatPage(@NonNull String uid, @NonNull int offset) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return null;

            QueryBuilder<BodyFat> where = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.Sex.in("0", "1"))
                    .orderDesc(BodyFatDao.Properties.TimeStamp);
            where.offset(offset).limit(10);
            return where.list();
        }
        return null;
    }

    /**
     * Up to limit newest rows with a data type other than "1", of any sex or flag; returns null
     * instead of an empty list when nothing matches.
     */
    public static List<BodyFat> queryRecentBodyFat(@NonNull String uid, int limit) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return null;

            List<BodyFat> list = bodyFatDao.queryBuilder()
                    .where(BodyFatDao.Properties.Uid.eq(uid),
                            BodyFatDao.Properties.DataType.notIn("1"))
                    .orderDesc(BodyFatDao.Properties.TimeStamp)
                    .limit(limit)
                    .list();

            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        return null;
    }

    /**
     * Non-deleted rows of the user, newest first. A missing DAO gives an empty list but a missing
     * session gives null, so callers handle both.
     */
    public static List<BodyFat> queryBodyFatByUid(String uid) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> userInfoDao = daoSession.getBodyFatDao();
            if (userInfoDao == null)
                return new ArrayList<>();
            return userInfoDao.queryBuilder().where(BodyFatDao.Properties.Uid.eq(uid), BodyFatDao.Properties.Flag.notEq(-1)).orderDesc(BodyFatDao.Properties.TimeStamp).list();
        }
        return null;
    }

    /**
     * Applies the same filter as queryBodyFatByUid with the flag compared as the string "-1", and
     * returns null for a missing DAO as well.
     */
    public static List<BodyFat> queryNonDeletedBodyFatByUid(String uid) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> userInfoDao = daoSession.getBodyFatDao();
            if (userInfoDao == null)
                return null;
            return userInfoDao.queryBuilder().where(BodyFatDao.Properties.Uid.eq(uid), BodyFatDao.Properties.Flag.notEq("-1")).orderDesc(BodyFatDao.Properties.TimeStamp).list();
        }
        return null;
    }

    /**
     * Skips data whose infoId is already stored. A null infoId counts as not stored, so such data
     * is inserted each time.
     */
    public static void saveWifiUnclaimData(@NonNull WifiUnclaimData wifiUnclaimData) {
        Logger.debug("insertWifiUnclaimData(): wifiUnclaimData" + wifiUnclaimData.toString());

        if (DbManager.hasWifiUnclaimData(wifiUnclaimData)) {
            return;
        }

        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getWifiUnclaimDataDao().insertOrReplace(wifiUnclaimData);
    }

    /**
     * Deletes only when the infoId is stored; the delete itself goes by the entity's primary key,
     * and errors are logged and swallowed.
     */
    public static void deleteWifiUnclaimData(@NonNull WifiUnclaimData wifiUnclaimData) {
        try {
            Logger.debug("deleteWifiUnclaimData(): wifiUnclaimData" + wifiUnclaimData.toString());
            if (DbManager.hasWifiUnclaimData(wifiUnclaimData)) {
                BodyFatDaoSession daoSession = getDaoSession();
                if (daoSession != null)
                    daoSession.getWifiUnclaimDataDao().delete(wifiUnclaimData);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("deleteWifiUnclaimData(): e=" + e.toString());
        }
    }

    /**
     * True when a stored row shares the infoId; false for a null infoId, no session or no DAO.
     */
    public static boolean hasWifiUnclaimData(@NonNull WifiUnclaimData wifiUnclaimData) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<WifiUnclaimData, Long> wifiUnclaimDataDao = daoSession.getWifiUnclaimDataDao();
            if (wifiUnclaimDataDao == null) {
                Logger.debug("hasWifiUnclaimData(): wifiUnclaimDataDao == null");
                return false;
            }

            String uid = wifiUnclaimData.getInfoId();
            if (uid != null) {
                List<WifiUnclaimData> list = wifiUnclaimDataDao.queryBuilder()
                        .where(WifiUnclaimDataDao.Properties.InfoId.eq(uid))
                        .list();
                if (list != null && !list.isEmpty()) {
                    return true;
                } else {
                    Logger.debug("hasWifiUnclaimData(): list == null || list.isEmpty()");
                    return false;
                }
            }
            else
                Logger.debug("hasWifiUnclaimData(): infoId == null");
        }
        return false;
    }

    /**
     * Every stored unclaimed row, or null when there are none, so callers treat null as empty.
     */
    public static List<WifiUnclaimData> queryWifiUnclaimDataAll() {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<WifiUnclaimData, Long> wifiUnclaimDataDao = daoSession.getWifiUnclaimDataDao();
            if (wifiUnclaimDataDao == null) {
                Logger.debug("queryWifiUnclaimDataAll(): wifiUnclaimDataDao == null");
                return null;
            }

            List<WifiUnclaimData> list = wifiUnclaimDataDao.loadAll();
            if (list != null && !list.isEmpty()) {
                return list;
            } else {
                Logger.debug("queryWifiUnclaimDataAll(): list == null || list.isEmpty()");
                return null;
            }
        }
        return null;
    }

    /**
     * The first limit rows in the table's default order, with no sorting; null when the table is
     * empty.
     */
    public static List<WifiUnclaimData> queryWifiUnclaimDataLimit(int limit) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<WifiUnclaimData, Long> wifiUnclaimDataDao = daoSession.getWifiUnclaimDataDao();
            if (wifiUnclaimDataDao == null) {
                Logger.debug("queryWifiUnclaimDataAll(): wifiUnclaimDataDao == null");
                return null;
            }

            List<WifiUnclaimData> list = wifiUnclaimDataDao.queryBuilder().limit(limit).list();
            if (list != null && !list.isEmpty()) {
                return list;
            } else {
                Logger.debug("queryWifiUnclaimDataAll(): list == null || list.isEmpty()");
                return null;
            }
        }
        return null;
    }

    /**
     * Clears the whole unclaimed table in one statement, without a transaction of its own.
     */
    public static void deleteAllWifiUnclaimData() {
        Logger.debug("deleteWifiUnclaimDataAll()");
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null)
            daoSession.getWifiUnclaimDataDao().deleteAll();
    }

    /**
     * The infoId of the first row with the claim key; null when no row matches, the DAO is missing
     * or there is no session.
     */
    public static String getWifiInfoIdByClaimKey(@NonNull String claimKey) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<WifiUnclaimData, Long> wifiUnclaimDataDao = daoSession.getWifiUnclaimDataDao();
            if (wifiUnclaimDataDao == null) {
                Logger.debug("queryWifiUnclaimDataByClaimKey(): wifiUnclaimDataDao == null");
                return null;
            }

            List<WifiUnclaimData> list = wifiUnclaimDataDao.queryBuilder()
                    .where(WifiUnclaimDataDao.Properties.ClaimKey.eq(claimKey))
                    .list();
            if (list != null && !list.isEmpty()) {
                return list.get(0).getInfoId();
            } else {
                Logger.debug("queryWifiUnclaimDataByClaimKey(): list == null || list.isEmpty()");
                return null;
            }
        }
        return null;
    }

    /**
     * Removes users, body records, devices and girths. Unclaimed Wi-Fi data is not removed, and an
     * exception stops the remaining steps.
     */
    public static void clearAllData() {
        try {
            deleteAllUserInfo();
            deleteAllBodyFat();
            deleteAllDeviceInfo();
            BoundaryService.deleteAllBoundaries();
            // The boundary DAO is cleared through the session after BoundaryService runs. With no
            // session only this last step is skipped, since the earlier helpers already do nothing
            // in that case.
            BodyFatDaoSession daoSession = getDaoSession();
            if (daoSession != null) {
                daoSession.getBoundaryDao().deleteAll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * wmyt_recent2 picks the source, and option is passed on. 0 and 2 give grouped averages from
     * loadBodyFatSummary with option as its mode, and 1 gives raw rows in a date window. 3 to 8
     * give the wider averages of loadDetailedBodyFatSummary, and any other value gives an empty
     * list.
     */
    public static List<BodyFat> queryBodyFatByType(@NonNull String uid, @NonNull int option, int wmyt_recent2) {
        List<BodyFat> list = new ArrayList<BodyFat>();
        switch (wmyt_recent2) {
            case 0: loadBodyFatSummary(uid, option, list);
                break;
            case 1:
                // The defaults cover six days ago up to today. Option 0 starts yesterday, 1 six
                // days ago, 2 thirty days ago and 3 about ten years ago; any other option keeps
                // the six-day default.
                String begTime = DateUtils.formatDaysAgo(6);
                String endTime = DateUtils.formatDaysAgo(0);
                switch (option) {
                    case 0: begTime = DateUtils.formatDaysAgo(1);
                        break;
                    case 1: begTime = DateUtils.formatDaysAgo(6);
                        break;
                    case 2: begTime = DateUtils.formatDaysAgo(30);
                        break;
                    case 3: begTime = DateUtils.formatDaysAgo(3650);
                        break;
                }
                // The time suffixes and the parse pattern below need formatDaysAgo to yield a
                // year-month-day string. The window then runs from the start of the first day to
                // the last second of today.
                begTime = begTime + " 00:00:00";
                endTime = endTime + " 23:59:59";
                Logger.info("startDate = "+begTime+" endDate = "+endTime);
                // If the first parse fails, the second is skipped and the window becomes 0 through
                // now; if only the second fails, the window ends now.
                long startTime = 0;
                long endTime2 = System.currentTimeMillis();
                try {
                    startTime = DateUtils.parseMillis(begTime, "yyyy-MM-dd HH:mm:ss");
                    endTime2 = DateUtils.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This case replaces the list, so it returns null rather than an empty list when
                // there is no session.
                list = DbManager.queryBodyFatByUidAndTimeRange(uid, String.valueOf(startTime), String.valueOf(endTime2));
                break;
            case 2: loadBodyFatSummary(uid, option, list);
                break;
            // Cases 3 to 8 behave alike and pass option on as the detailed mode.
            case 3: loadDetailedBodyFatSummary(uid, option, list);
                break;
            case 4: loadDetailedBodyFatSummary(uid, option, list);
                break;
            case 5: loadDetailedBodyFatSummary(uid, option, list);
                break;
            case 6: loadDetailedBodyFatSummary(uid, option, list);
                break;
            case 7: loadDetailedBodyFatSummary(uid, option, list);
                break;
            case 8: loadDetailedBodyFatSummary(uid, option, list);
                break;
            default:
        }
        return list;
    }


    /**
     * Non-deleted rows of the user whose local calendar date contains date, newest first; queryRaw
     * puts the clause after greenDAO's select on BODY_FAT aliased T. Because of the surrounding %
     * signs, a shorter string such as a year and month matches a whole month.
     */
    public static List<BodyFat> queryBodyFatByUidAndDate(String uid, String date) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            // TIME_STAMP holds milliseconds; it is cast, divided by 1000 to Unix seconds and
            // rendered as a local year-month-day string before the LIKE.
            String sql = " WHERE T.UID = ? AND T.FLAG != -1"
                    + " AND date(CAST(T.TIME_STAMP AS INTEGER)/1000, 'unixepoch', 'localtime') like ? "
                    + " ORDER BY T.TIME_STAMP DESC";

            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao == null)
                return new ArrayList<>();
            return bodyFatDao.queryRaw(sql, uid, "%" + date + "%");
        }
        return null;
    }

    /**
     * Rows of the user inside startTime to endTime inclusive, oldest first, with soft-deleted rows
     * left out. The two where calls are combined with AND, and the bounds are millisecond values
     * passed as strings.
     */
    public static List<BodyFat> queryBodyFatByUidAndTimeRange(String uid, String startTime, String endTime) {
        BodyFatDaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            AbstractDao<BodyFat, Long> bodyFatDao = daoSession.getBodyFatDao();
            if (bodyFatDao != null)
                return bodyFatDao.queryBuilder()
                        .orderAsc(BodyFatDao.Properties.TimeStamp)
                        .where(BodyFatDao.Properties.Uid.eq(uid), BodyFatDao.Properties.Flag.notEq("-1"))
                        .where(BodyFatDao.Properties.TimeStamp.between(startTime, endTime))
                        .list();
        }
        return null;
    }

    /**
     * Appends one averaged record per local-time bucket of the user's non-deleted rows to the
     * caller's list, without clearing it first. Mode 0 groups by day, 1 by week, 2 by month, 3 by
     * year, and any other value by day.
     */
    public static void loadBodyFatSummary(@NonNull String uid, int mode, List<BodyFat> list) {
        String sql = null;
        if (mode == 0) {
            // Only mode 0 leaves out today's local date; the other modes include today's rows.
            sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                    + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, FLAG flag " +
                    "from BODY_FAT where UID=? and tDate<>date('now','localtime') and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
        } else {
            if (mode == 1)
            {
                // 'weekday 6' moves each date forward to the next Saturday, or keeps it if it
                // already is one, before %Y-%W formats it. A Sunday and the following Saturday
                // therefore share a key, and a late-December Sunday can fall into the next year's
                // first week. The zero-padded week keeps the string order chronological.
                sql = "select (strftime('%Y-%W',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime'),'weekday 6'"
                        + "))  tDate, "
                        + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                        + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, FLAG flag " +
                        "from BODY_FAT where UID=? and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
            }
            else {
                    if (mode == 2) {
                        sql = "select strftime('%Y-%m',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                                + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                                + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, FLAG flag " +
                                "from BODY_FAT where UID=? and flag!=-1 GROUP BY tDate  ORDER BY tDate ASC";
                    }
                    else if (mode == 3) {
                        sql = "select strftime('%Y',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                                + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                                + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, FLAG flag " +
                                "from BODY_FAT where UID=? and flag!=-1 GROUP BY tDate  ORDER BY tDate ASC";
                    }
                    else {
                        // The catch-all mode repeats the daily grouping but does not leave out
                        // today.
                        sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                                + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                                + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, FLAG flag " +
                                "from BODY_FAT where UID=? and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
                    }
            }
        }
        // Opens the database through devOpenHelper directly rather than the session and stores the
        // handle in the shared database field, so init must have run first; otherwise
        // devOpenHelper is null here.
        database = devOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql,new String[]{uid});
        while (cursor.moveToNext()) {
            String getWeightOrBMI = cursor.getString(cursor.getColumnIndex("tDate"));
            // TIME_STAMP is not aggregated, so SQLite takes it from one arbitrary row of the
            // bucket; it identifies the bucket but is not its start or end.
            Long timeStamp = cursor.getLong(cursor.getColumnIndex("TIME_STAMP"));
            double weightAvg = cursor.getDouble(cursor.getColumnIndex("weightAvg"));
            double bmiAvg = cursor.getDouble(cursor.getColumnIndex("bmiAvg"));
            double fatAvg = cursor.getDouble(cursor.getColumnIndex("fatAvg"));
            double waterAvg = cursor.getDouble(cursor.getColumnIndex("waterAvg"));
            double muscleAvg = cursor.getDouble(cursor.getColumnIndex("muscleAvg"));
            BodyFat bodyFat = new BodyFat();
            bodyFat.setTimeStamp(timeStamp);
            bodyFat.setWeightKg(weightAvg);
            bodyFat.setBmi(bmiAvg);
            bodyFat.setFat(fatAvg);
            bodyFat.setWatercontent(waterAvg);
            bodyFat.setMuscleKg(muscleAvg);
            // Only the averaged fields and that timestamp are set; every other field keeps
            // BodyFat's defaults.
            list.add(bodyFat);
            Logger.debug("***tDate--> getWeightOrBMI = " + getWeightOrBMI
                    + "***timeStamp-->" + timeStamp + "***weightAvg-->" + weightAvg
                    + "***bmiAvg-->" + bmiAvg + "***fatAvg-->" + fatAvg
                    + "***waterAvg-->" + waterAvg + "***muscleAvg-->" + muscleAvg);

        }
        cursor.close();
    }

    /**
     * Like loadBodyFatSummary, soft-deleted rows are left out. Modes other than 0 keep only
     * records with fat above 0, so weight-only readings drop out of those averages.
     */
    public static void loadDetailedBodyFatSummary(@NonNull String uid, int mode, List<BodyFat> list) {
        String sql = null;
        if (mode == 0) {
            // Uses the same day, week, month and year buckets as loadBodyFatSummary, with averages
            // of bone, METABOLIZE, visceral fat and heart rate added; mode 0 also leaves out
            // today's date.
            sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                    + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                    + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, AVG(BONE_KG) boneAvg, "
                    + "AVG(METABOLIZE) bmrAvg, AVG(VISCERALFAT) vfslAvg, AVG(HEART_RATE) heartRate from BODY_FAT "
                    + "where UID=? and tDate<>date('now','localtime') and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
        } else {
            if (mode == 1)
            {
                sql = "select (strftime('%Y-%W',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime'),'weekday 6'"
                        + "))  tDate, "
                        + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                        + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, AVG(BONE_KG) boneAvg, "
                        + "AVG(METABOLIZE) bmrAvg, AVG(VISCERALFAT) vfslAvg, AVG(HEART_RATE) heartRate "
                        + "from BODY_FAT where UID=? and FAT>0.0 and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
            }
            else {
                if (mode == 2) {
                    sql = "select strftime('%Y-%m',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                            + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                            + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, AVG(BONE_KG) boneAvg, "
                            + "AVG(METABOLIZE) bmrAvg, AVG(VISCERALFAT) vfslAvg, AVG(HEART_RATE) heartRate "
                            + "from BODY_FAT where UID=? and FAT>0.0 and flag!=-1 GROUP BY tDate  ORDER BY tDate ASC";
                }
                else if (mode == 3) {
                    sql = "select strftime('%Y',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                            + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                            + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, AVG(BONE_KG) boneAvg, "
                            + "AVG(METABOLIZE) bmrAvg, AVG(VISCERALFAT) vfslAvg, AVG(HEART_RATE) heartRate "
                            + "from BODY_FAT where UID=? and FAT>0.0 and flag!=-1 GROUP BY tDate  ORDER BY tDate ASC";
                }
                else {
                    sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate, "
                            + "TIME_STAMP, AVG(WEIGHT_KG) weightAvg, AVG(BMI) bmiAvg, AVG(FAT) fatAvg, "
                            + "AVG(WATERCONTENT) waterAvg, AVG(MUSCLE_KG) muscleAvg, AVG(BONE_KG) boneAvg, "
                            + "AVG(METABOLIZE) bmrAvg, AVG(VISCERALFAT) vfslAvg, AVG(HEART_RATE) heartRate "
                            + "from BODY_FAT where UID=? and FAT>0.0 and flag!=-1 GROUP BY tDate ORDER BY tDate ASC";
                }
            }
        }
        database = devOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql,new String[]{uid});
        while (cursor.moveToNext()) {
            String getWeightOrBMI = cursor.getString(cursor.getColumnIndex("tDate"));
            Long timeStamp = cursor.getLong(cursor.getColumnIndex("TIME_STAMP"));
            double weightAvg = cursor.getDouble(cursor.getColumnIndex("weightAvg"));
            double bmiAvg = cursor.getDouble(cursor.getColumnIndex("bmiAvg"));
            double fatAvg = cursor.getDouble(cursor.getColumnIndex("fatAvg"));
            double waterAvg = cursor.getDouble(cursor.getColumnIndex("waterAvg"));
            double muscleAvg = cursor.getDouble(cursor.getColumnIndex("muscleAvg"));
            double boneAvg = cursor.getDouble(cursor.getColumnIndex("boneAvg"));
            double bmrAvg = cursor.getDouble(cursor.getColumnIndex("bmrAvg"));
            double vfslAvg = cursor.getDouble(cursor.getColumnIndex("vfslAvg"));
            // heartRate is read with getInt, so the average is truncated: 72.6 becomes 72.
            // METABOLIZE below is cut the same way by the int cast, so 1543.8 becomes 1543.
            int heartRate = cursor.getInt(cursor.getColumnIndex("heartRate"));
            BodyFat bodyFat = new BodyFat();
            bodyFat.setTimeStamp(timeStamp);
            bodyFat.setWeightKg(weightAvg);
            bodyFat.setBmi(bmiAvg);
            bodyFat.setFat(fatAvg);
            bodyFat.setWatercontent(waterAvg);
            bodyFat.setMuscleKg(muscleAvg);
            bodyFat.setBoneKg(boneAvg);
            bodyFat.setMetabolize((int) bmrAvg);
            bodyFat.setVisceralfat(vfslAvg);
            bodyFat.setHeartRate(heartRate);
            list.add(bodyFat);

            Logger.info("bodyFat : "+bodyFat.toString());
        }
        cursor.close();
    }

    /**
     * The shared session built by getDaoSession and used by most methods.
     */
    public static BodyFatDaoSession daoSession;
    /**
     * The last readable database handle taken by the summary loaders.
     */
    public static SQLiteDatabase database;
    /**
     * Created in init; the DaoMaster build and the summary loaders read it directly.
     */
    public static volatile DbOpenHelper devOpenHelper;
    /**
     * Synchronized so that concurrent calls set up the helper one at a time. It stores the
     * application context, builds the helper, and then builds the session at once through
     * getDaoSession. Calling it again replaces the helper but keeps an already built DaoMaster and
     * session.
     */
    public static synchronized void init(@NonNull Context context) {
        // The application context outlives any Activity passed in, so the static field holds no
        // screen.
        DbManager.context = context.getApplicationContext();
        devOpenHelper = new DbOpenHelper(getContext(), "nationalEnergy.db", null);
        getDaoSession();
        Logger.info(TAG + " init()");
    }

    /**
     * Returns the stored context, falling back to MyApplication's application context when init
     * has not stored one.
     */
    public static Context getContext() {
        if (null == context)
            context = MyApplication.getAppContext().getApplicationContext();
        return context;
    }

    /**
     * Synchronized as a whole and again on the class inside, so only one thread builds the
     * DaoMaster. It first asks the helper for its writable database. If the calling thread holds
     * that database's lock, the open transaction is ended and the database is closed. A writable
     * database from the helper then backs the new DaoMaster.
     */
    public static synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (DbManager.class) {
                if (daoMaster == null) {
                    Logger.info(TAG + " getDaoMaster()");
                    Database wcDb = devOpenHelper.getWritableDb();
                    if(wcDb != null){
                        if(wcDb.isDbLockedByCurrentThread()){
                            wcDb.endTransaction();
                            wcDb.close();
                        }
                    }

                    daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
                    Logger.info(TAG + " getDaoMaster() complete");
                }
            }
        }
        return daoMaster;
    }

    /**
     * Lazily creates the one session from getDaoMaster under the class lock and returns the same
     * session on later calls; the first call needs devOpenHelper from init.
     */
    public static BodyFatDaoSession getDaoSession() {
        synchronized (DbManager.class) {
            if (daoSession == null) {
                synchronized (DbManager.class) {
                    Logger.info(TAG + " getDaoSession()");
                    daoSession = getDaoMaster().newSession();
                }
            }
        }
        return daoSession;
    }
}
