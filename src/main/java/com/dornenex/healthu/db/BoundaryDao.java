/*
 * Maps the Boundary entity to the BOUNDARY table for greenDAO. It holds the column metadata,
 * creates and drops the table, copies entity fields into statement parameters, and copies cursor
 * columns back into entity fields. Column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE list, the bind positions (ordinal plus one) and the cursor
 * positions (offset plus ordinal). The row id is the only key; it is null on a new entity and
 * filled in after insert.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.healthu.entity.Boundary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BodyFatDaoSession;

/**
 * DAO for table "BOUNDARY".
 * TYPE 0 rows are targets, TYPE 1 rows measurements; TIME_STAMP holds milliseconds as text.
*/
public class BoundaryDao extends AbstractDao<Boundary, Long> {

    /**
     * Name greenDAO uses for this DAO's table in the SQL it builds.
     */
    public static final String TABLENAME = "BOUNDARY";

    /**
     * Properties of entity Boundary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps to SQLite's _id column; the boxed Long lets a new entity carry null until
         * it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int and double columns have no null state, so they are NOT NULL in the table
         * and are always bound.
         */
        public final static Property Flag = new Property(1, int.class, "flag", false, "FLAG");
        /**
         * String columns are nullable: they are bound only when set, and a NULL column reads back
         * as null.
         */
        public final static Property InfoId = new Property(2, String.class, "infoId", false, "INFO_ID");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Neck = new Property(5, double.class, "neck", false, "NECK");
        public final static Property Shoulder = new Property(6, double.class, "shoulder", false, "SHOULDER");
        public final static Property Bust = new Property(7, double.class, "bust", false, "BUST");
        public final static Property ArmLeft = new Property(8, double.class, "armLeft", false, "ARM_LEFT");
        public final static Property ArmRight = new Property(9, double.class, "armRight", false, "ARM_RIGHT");
        public final static Property Waist = new Property(10, double.class, "waist", false, "WAIST");
        public final static Property Hipline = new Property(11, double.class, "hipline", false, "HIPLINE");
        public final static Property ThighLeft = new Property(12, double.class, "thighLeft", false, "THIGH_LEFT");
        public final static Property ThighRight = new Property(13, double.class, "thighRight", false, "THIGH_RIGHT");
        public final static Property ShankLeft = new Property(14, double.class, "shankLeft", false, "SHANK_LEFT");
        public final static Property ShankRight = new Property(15, double.class, "shankRight", false, "SHANK_RIGHT");
        /**
         * Stored as text, so ordering on this column compares strings; millisecond values sort by
         * time only while they have the same number of digits.
         */
        public final static Property TimeStamp = new Property(16, String.class, "timeStamp", false, "TIME_STAMP");
    }


    public BoundaryDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOUNDARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FLAG\" INTEGER NOT NULL ," + // 1: flag
                "\"INFO_ID\" TEXT," + // 2: infoId
                "\"UID\" TEXT," + // 3: uid
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"NECK\" REAL NOT NULL ," + // 5: neck
                "\"SHOULDER\" REAL NOT NULL ," + // 6: shoulder
                "\"BUST\" REAL NOT NULL ," + // 7: bust
                "\"ARM_LEFT\" REAL NOT NULL ," + // 8: armLeft
                "\"ARM_RIGHT\" REAL NOT NULL ," + // 9: armRight
                "\"WAIST\" REAL NOT NULL ," + // 10: waist
                "\"HIPLINE\" REAL NOT NULL ," + // 11: hipline
                "\"THIGH_LEFT\" REAL NOT NULL ," + // 12: thighLeft
                "\"THIGH_RIGHT\" REAL NOT NULL ," + // 13: thighRight
                "\"SHANK_LEFT\" REAL NOT NULL ," + // 14: shankLeft
                "\"SHANK_RIGHT\" REAL NOT NULL ," + // 15: shankRight
                "\"TIME_STAMP\" TEXT );"); // 16: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOUNDARY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Boundary entity) {
        // greenDAO reuses statements across rows, so old values are cleared first; a null field
        // then stays unbound, and SQLite treats an unbound parameter as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the property ordinal plus one: flag is ordinal 1, so it binds at
        // index 2.
        stmt.bindLong(2, entity.getFlag());
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
        // Binds the TYPE value that tells target rows from measurement rows.
        stmt.bindLong(5, entity.getType());
        stmt.bindDouble(6, entity.getNeck());
        stmt.bindDouble(7, entity.getShoulder());
        stmt.bindDouble(8, entity.getBust());
        stmt.bindDouble(9, entity.getArmLeft());
        stmt.bindDouble(10, entity.getArmRight());
        stmt.bindDouble(11, entity.getWaist());
        stmt.bindDouble(12, entity.getHipline());
        stmt.bindDouble(13, entity.getThighLeft());
        stmt.bindDouble(14, entity.getThighRight());
        stmt.bindDouble(15, entity.getShankLeft());
        stmt.bindDouble(16, entity.getShankRight());
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // Index 17 matches TIME_STAMP's ordinal 16.
            stmt.bindString(17, timeStamp);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Boundary entity) {
        // Same bindings as the DatabaseStatement version, for the plain Android statement type;
        // any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFlag());
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindDouble(6, entity.getNeck());
        stmt.bindDouble(7, entity.getShoulder());
        stmt.bindDouble(8, entity.getBust());
        stmt.bindDouble(9, entity.getArmLeft());
        stmt.bindDouble(10, entity.getArmRight());
        stmt.bindDouble(11, entity.getWaist());
        stmt.bindDouble(12, entity.getHipline());
        stmt.bindDouble(13, entity.getThighLeft());
        stmt.bindDouble(14, entity.getThighRight());
        stmt.bindDouble(15, entity.getShankLeft());
        stmt.bindDouble(16, entity.getShankRight());
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(17, timeStamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets greenDAO read it out
        // of a wider joined row; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Boundary readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; primitive columns use getInt or getDouble
        // directly because they cannot be NULL.
        Boundary entity = new Boundary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // flag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.getInt(offset + 4), // type
            cursor.getDouble(offset + 5), // neck
            cursor.getDouble(offset + 6), // shoulder
            cursor.getDouble(offset + 7), // bust
            cursor.getDouble(offset + 8), // armLeft
            cursor.getDouble(offset + 9), // armRight
            cursor.getDouble(offset + 10), // waist
            cursor.getDouble(offset + 11), // hipline
            cursor.getDouble(offset + 12), // thighLeft
            cursor.getDouble(offset + 13), // thighRight
            cursor.getDouble(offset + 14), // shankLeft
            cursor.getDouble(offset + 15), // shankRight
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // timeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Boundary entity, int offset) {
        // Refills an existing object in place, with the same column rules as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFlag(cursor.getInt(offset + 1));
        entity.setInfoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setNeck(cursor.getDouble(offset + 5));
        entity.setShoulder(cursor.getDouble(offset + 6));
        entity.setBust(cursor.getDouble(offset + 7));
        entity.setArmLeft(cursor.getDouble(offset + 8));
        entity.setArmRight(cursor.getDouble(offset + 9));
        entity.setWaist(cursor.getDouble(offset + 10));
        entity.setHipline(cursor.getDouble(offset + 11));
        entity.setThighLeft(cursor.getDouble(offset + 12));
        entity.setThighRight(cursor.getDouble(offset + 13));
        entity.setShankLeft(cursor.getDouble(offset + 14));
        entity.setShankRight(cursor.getDouble(offset + 15));
        entity.setTimeStamp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Boundary entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's row id, so the returned rowId is the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Boundary entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Boundary entity) {
        // False for a Boundary whose id was never set, such as a new one before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Rows have a key, so greenDAO may update them in place.
        return true;
    }
    
}
