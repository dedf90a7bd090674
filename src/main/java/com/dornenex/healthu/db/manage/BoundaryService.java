/*
 * Reads and writes body circumference rows in the BOUNDARY table through the greenDAO session from
 * DbManager, covering the eleven measurement columns listed by getBoundaryProperties. Rows with
 * TYPE 0 hold a user's standard values and rows with TYPE 1 hold measurements. FLAG -1 marks rows
 * that loadFlaggedBoundaries selects and the other measured-value queries leave out. Simple loads
 * and deletes use the greenDAO query builder. The per-day history, the latest-per-column summary
 * and the standard value lookup build raw SQL whose column positions follow the order of
 * getBoundaryProperties. Methods that touch the database check the session first; when it is
 * missing they do nothing, or return null, an empty result or defaults.
 */
package com.dornenex.healthu.db.manage;

import android.database.Cursor;

import com.dornenex.healthu.db.BoundaryDao;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.BoundaryExtends;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import unnamed.DbManager;

/**
 * 已测体围服务
 */

public class BoundaryService {


    /**
     * Deletes the given rows in one transaction. Every method here first checks
     * DbManager.getDaoSession(). With no session, writes are skipped and the list loaders return
     * null.
     */
    public static synchronized void deleteBoundaries(List<Boundary> boundaries) {
        if (DbManager.getDaoSession() != null) {
            DbManager.getDaoSession().getBoundaryDao().deleteInTx(boundaries);
        }
    }

    /**
     * Writes the whole list in one transaction, replacing rows whose key already exists. This and
     * deleteBoundaries both lock the class, so a save and a delete made through them never
     * overlap.
     */
    public static synchronized void saveBoundaries(List<Boundary> boundaries) {
        if (DbManager.getDaoSession() != null) {
            DbManager.getDaoSession().getBoundaryDao().insertOrReplaceInTx(boundaries);
        }
    }

    /**
     * Removes the standard (TYPE 0) rows of all users, because the query has no uid condition. It
     * loads the rows first and then deletes them in one transaction.
     */
    public static void deleteStandardBoundaries() {
        if (DbManager.getDaoSession() != null) {
            AbstractDao<Boundary, Long> boundaryDao = DbManager.getDaoSession().getBoundaryDao();
            List<Boundary> boundaries = boundaryDao.queryBuilder().where(BoundaryDao.Properties.Type.eq(0)).list();
            boundaryDao.deleteInTx(boundaries);
        }
    }

    /**
     * Builds a new array on each call. An index into it is the tab number used by
     * queryBoundaryHistory and queryStandardValue. Its order also fixes the column positions read
     * in loadBoundaryExtends and the order of defs in queryStandardValue. Index 0 is Neck and 10
     * is ShankRight, so a tab outside 0 to 10 throws ArrayIndexOutOfBoundsException.
     */
    public static Property[] getBoundaryProperties() {
        return new Property[]{
                BoundaryDao.Properties.Neck,
                BoundaryDao.Properties.Shoulder,
                BoundaryDao.Properties.Bust,
                BoundaryDao.Properties.ArmLeft,
                BoundaryDao.Properties.ArmRight,
                BoundaryDao.Properties.Waist,
                BoundaryDao.Properties.Hipline,
                BoundaryDao.Properties.ThighLeft,
                BoundaryDao.Properties.ThighRight,
                BoundaryDao.Properties.ShankLeft,
                BoundaryDao.Properties.ShankRight
        };
    }

    /**
     * Returns measured rows (TYPE 1) with FLAG 0 for all users; rows with any other flag are left
     * out.
     */
    public static List<Boundary> loadMeasuredBoundaries() {
        if (DbManager.getDaoSession() != null) {
            return DbManager.getDaoSession().getBoundaryDao().queryBuilder().where(BoundaryDao.Properties.Type.eq(1), (BoundaryDao.Properties.Flag.eq(0))).list();
        } else {
            return null;
        }
    }

    /**
     * Counterpart of loadMeasuredBoundaries that returns only the measured rows flagged -1, for
     * all users.
     */
    public static List<Boundary> loadFlaggedBoundaries() {
        if (DbManager.getDaoSession() != null) {
            return DbManager.getDaoSession().getBoundaryDao().queryBuilder().where(BoundaryDao.Properties.Type.eq(1), (BoundaryDao.Properties.Flag.eq(-1))).list();
        } else {
            return null;
        }
    }

    /**
     * Returns standard rows (TYPE 0) with FLAG 0 for all users, in no set order.
     */
    public static List<Boundary> loadStandardBoundaries() {
        if (DbManager.getDaoSession() != null) {
            return DbManager.getDaoSession().getBoundaryDao().queryBuilder().where((BoundaryDao.Properties.Type.eq(0)), (BoundaryDao.Properties.Flag.eq(0))).list();
        } else {
            return null;
        }
    }

    /**
     * Clears the whole table: standard and measured rows of every user.
     */
    public static void deleteAllBoundaries() {
        if (DbManager.getDaoSession() != null) {
            DbManager.getDaoSession().getBoundaryDao().deleteAll();
        }
    }

    public static void deleteMeasuredBoundaries() {
        if (DbManager.getDaoSession() != null) {
            AbstractDao<Boundary, Long> boundaryDao = DbManager.getDaoSession().getBoundaryDao();
            // Type.notEq(0) matches every non-standard row of every user, including rows flagged
            // -1.
            List<Boundary> boundaries = boundaryDao.queryBuilder().where(BoundaryDao.Properties.Type.notEq(0)).list();
            boundaryDao.deleteInTx(boundaries);
        }
    }

    /**
     * Makes the same call as saveBoundaries, but without the class lock.
     */
    public static void replaceBoundaries(List<Boundary> boundaries) {
        if (DbManager.getDaoSession() != null) {
            DbManager.getDaoSession().getBoundaryDao().insertOrReplaceInTx(boundaries);
        }
    }

    /**
     * Returns one point per calendar day for the column at index boundaryTab. Only the user's TYPE
     * 1 rows that are not flagged -1 and have a value above 0 are used. The SQL is built before
     * the session check, so a bad boundaryTab throws even without a session. With no session the
     * result is an empty list, not null.
     */
    public static List<BoundaryItemVo> queryBoundaryHistory(String uid, int curTab, int boundaryTab) {
        Property property = getBoundaryProperties()[boundaryTab];
        // dd divides the millisecond TIME_STAMP by 1000 for SQLite's unixepoch and turns it into a
        // local date. With GROUP BY dd, SQLite takes the bare value column from the row that holds
        // MAX(TIME_STAMP), so each day reports its latest measurement.
        StringBuilder sql = new StringBuilder("SELECT " + property.columnName + ",date(CAST(TIME_STAMP AS INTEGER)/1000,'unixepoch','localtime') AS dd,MAX(TIME_STAMP) AS TIME_STAMP FROM BOUNDARY");
        // curTab: 1 = last 7 days, 2 = last month, 3 = last 12 months, otherwise no date limit
        switch (curTab) {
            case 1:
                // The range from -6 day through today spans seven calendar days, today included.
                // The clause ends in AND so that the shared conditions appended below complete it.
                sql.append(" WHERE dd BETWEEN date('now','localtime','start of day','-6 day') and date('now','localtime','start of day', '+0 day') AND ");
                break;
            case 2:
                sql.append(" WHERE dd BETWEEN date('now','localtime','start of day','-1 month') and date('now','localtime','start of day', '+0 day') AND ");
                break;
            case 3:
                sql.append(" WHERE dd BETWEEN date('now','localtime','start of day', '-12 month') and date('now','localtime','start of day', '+0 day') AND ");
                break;
            default:
                sql.append(" WHERE ");
                break;
        }
        // The column name is already in the SQL text, so uid is the only bound parameter. Sorting
        // by each day's maximum TIME_STAMP keeps the points in time order.
        sql.append(property.columnName).append(" > 0").append(" AND uid = ?")
                .append(" AND TYPE = 1").append(" AND FLAG != -1")
                .append(" GROUP BY dd")
                .append(" ORDER BY TIME_STAMP ASC");
        List<BoundaryItemVo> boundaries = new ArrayList<>();
        if (DbManager.getDaoSession() == null) {
            return boundaries;
        }
        try {
            Cursor cursor = DbManager.getDaoSession().getDatabase().rawQuery(sql.toString(), new String[]{uid});
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 is the reading and column 2 is the day's latest timestamp;
                        // column 1, the date text, is not read. NULL values become 0.
                        BoundaryItemVo bvo = new BoundaryItemVo(
                                cursor.isNull(0) ? 0 : cursor.getDouble(0),
                                cursor.isNull(2) ? 0 : cursor.getLong(2),
                                boundaryTab
                        );
                        boundaries.add(bvo);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any SQL or cursor error is printed, and the points gathered before it are still
            // returned.
            e.printStackTrace();
        }
        return boundaries;
    }

    /**
     * One history point: value is the column reading, timeMills is the latest timestamp of that
     * day, and type is the boundaryTab index that chose the column.
     */
    public static class BoundaryItemVo implements Serializable {
        public double value;
        public long timeMills;
        public int type;

        public BoundaryItemVo(double value, long timeMills, int type) {
            this.value = value;
            this.timeMills = timeMills;
            this.type = type;
        }

        public long getTimeMills() {
            return timeMills;
        }

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }
    }

    /**
     * Builds one row in which each column holds the user's most recent positive TYPE 1 value, so
     * different columns may come from different rows. Rows marked for deletion (FLAG -1) are left
     * out.
     */
    public static BoundaryExtends loadBoundaryExtends(String uid) {
        // Each property adds a scalar subquery. SQLite returns the first row of a scalar subquery,
        // so ORDER BY TIME_STAMP DESC selects the newest positive value; a column with no positive
        // value yields NULL.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT bo.uid AS UID");
        Property[] properties = getBoundaryProperties();
        for (Property p : properties) {
            sql.append(",").append(
                    String.format(Locale.UK, "( SELECT %1$s FROM BOUNDARY WHERE UID = bo.UID AND %1$s > 0 AND type = 1 AND FLAG != -1 ORDER BY TIME_STAMP DESC ) AS %1$s", p.columnName));
        }
        // Filtering and grouping on uid give at most one outer row. If the uid has no rows, the
        // cursor is empty and the fallback at the end is used.
        sql.append(" FROM ").append(BoundaryDao.TABLENAME).append(" as bo").append(" WHERE bo.uid = ?")
                .append(" GROUP BY bo.uid;");
        if (DbManager.getDaoSession() == null) {
            // BoundaryExtends(uid) is returned for a missing session, an empty cursor and a failed
            // query alike.
            return new BoundaryExtends(uid);
        }
        try {
            Cursor cursor = DbManager.getDaoSession().getDatabase().rawQuery(sql.toString(), new String[]{uid});
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is UID, and columns 1 to 11 follow the getBoundaryProperties order,
                    // which must match this constructor's parameter order. NULL values become 0.
                    return new BoundaryExtends(
                            cursor.isNull(0) ? uid : cursor.getString(0),
                            cursor.isNull(1) ? 0f : cursor.getDouble(1),
                            cursor.isNull(2) ? 0f : cursor.getDouble(2),
                            cursor.isNull(3) ? 0f : cursor.getDouble(3),
                            cursor.isNull(4) ? 0f : cursor.getDouble(4),
                            cursor.isNull(5) ? 0f : cursor.getDouble(5),
                            cursor.isNull(6) ? 0f : cursor.getDouble(6),
                            cursor.isNull(7) ? 0f : cursor.getDouble(7),
                            cursor.isNull(8) ? 0f : cursor.getDouble(8),
                            cursor.isNull(9) ? 0f : cursor.getDouble(9),
                            cursor.isNull(10) ? 0f : cursor.getDouble(10),
                            cursor.isNull(11) ? 0f : cursor.getDouble(11)
                    );
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BoundaryExtends(uid);
    }

    /**
     * Returns the user's newest TYPE 0 row, found by ordering TimeStamp descending with limit 1;
     * the flag is not checked.
     */
    public static Boundary loadLatestStandardBoundary(String uid) {
        if (DbManager.getDaoSession() != null) {
            List<Boundary> boundaries = DbManager.getDaoSession().getBoundaryDao().queryBuilder()
                    .where(BoundaryDao.Properties.Uid.eq(uid),
                            BoundaryDao.Properties.Type.eq(0))
                    .limit(1)
                    .orderDesc(BoundaryDao.Properties.TimeStamp)
                    .list();
            if (null == boundaries || boundaries.isEmpty()) {
                // When no standard row is stored, this returns a new unsaved Boundary with a null
                // id. Its eleven doubles equal the defs array in queryStandardValue, in the same
                // order.
                Boundary b = new Boundary(null,
                        0, "", uid, 0, 35.0, 80.0, 70.0,
                        25.0, 25.0, 70.0, 70.0,
                        50.0, 50.0, 35.0, 35.0, "0");
                return b;
            }
            return boundaries.get(0);
        } else {
            return null;
        }
    }

    /**
     * Keeps one standard row per user by taking over the id of the user's existing TYPE 0 row, so
     * that save updates that row instead of adding another.
     */
    public static void saveStandardBoundary(Boundary standardBoundary) {
        if (DbManager.getDaoSession() != null) {
            AbstractDao<Boundary,Long> d = DbManager.getDaoSession().getBoundaryDao();
            try {
                // greenDAO's unique() throws when more than one row matches. That exception is
                // printed and the entity keeps its own id, so save may then insert a new row.
                Boundary b = d.queryBuilder()
                        .where(BoundaryDao.Properties.Uid.eq(standardBoundary.getUid()),
                                BoundaryDao.Properties.Type.eq(0))
                        .orderDesc(BoundaryDao.Properties.TimeStamp)
                        .unique();
                if(null != b) {
                    standardBoundary.setId(b.getId());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Flag and type are forced to 0 whatever the caller set, so the saved row counts as
            // the standard row.
            standardBoundary.setFlag(0);
            standardBoundary.setType(0);
            d.save(standardBoundary);
        }
    }

    /**
     * Returns the user's measured rows, newest first, leaving out those flagged -1.
     */
    public static List<Boundary> loadUserBoundaries(String uid) {
        if (DbManager.getDaoSession() != null) {
            return DbManager.getDaoSession().getBoundaryDao().queryBuilder()
                    .where(BoundaryDao.Properties.Uid.eq(uid),
                            BoundaryDao.Properties.Type.eq(1),
                            (BoundaryDao.Properties.Flag.notEq("-1")))
                    .orderDesc(BoundaryDao.Properties.TimeStamp)
                    .list();
        } else {
            return null;
        }
    }

    /**
     * Returns the user's newest standard value for the column at index tab, or the matching entry
     * of defs. With no session it returns 0 instead of the default.
     */
    public static double queryStandardValue(String uid, int tab) {
        if (DbManager.getDaoSession() == null) {
            return 0f;
        }
        Property[] properties = getBoundaryProperties();
        Property property = properties[tab];
        StringBuilder sql = new StringBuilder("SELECT " + property.columnName + " FROM " + BoundaryDao.TABLENAME);
        // Unlike the history query, 0 passes this filter. With several TYPE 0 rows, ORDER BY
        // TIME_STAMP DESC makes LIMIT 1 pick the newest.
        sql.append(" WHERE ").append(property.columnName).append(" >= 0").append(" AND ")
                .append(BoundaryDao.Properties.Type.columnName).append("= 0").append(" AND ")
                .append(BoundaryDao.Properties.Uid.columnName).append(" = ?")
                .append(" ORDER BY ").append(BoundaryDao.Properties.TimeStamp.columnName).append(" DESC")
                .append(" LIMIT 1");
        Database database = DbManager.getDaoSession().getDatabase();
        double r;
        // default values, in the order of getBoundaryProperties()
        double[] defs = new double[]{
                35,
                80,
                70,
                25,
                25,
                70,
                70,
                50,
                50,
                35,
                35
        };
        // r starts at the default so that an empty cursor or a failed query returns it; for tab 1
        // (Shoulder) that is 80.
        r = defs[tab];
        try {
            Cursor cursor = database.rawQuery(sql.toString(), new String[]{uid});
            try {
                if (cursor.moveToFirst()) {
                    // A NULL column also falls back to the default, while a stored 0 is returned
                    // as 0.
                    r = cursor.isNull(0) ? defs[tab] : cursor.getDouble(0);
                } else {
                    return r;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
}
