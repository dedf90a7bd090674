/*
 * Maps the DrinkEntity to the DRINK_ENTITY table for greenDAO. Each row holds a drink id, a user
 * id, a cup count, a drink time as text, a numeric update time and a flag. The bind methods write
 * entity fields into statement parameters, and the read methods copy cursor columns back. Both
 * follow the ordinals in Properties, which must match the CREATE TABLE order.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.healthu.entity.DrinkEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BodyFatDaoSession;

/**
 * DAO for table "DRINK_ENTITY".
*/
public class DrinkEntityDao extends AbstractDao<DrinkEntity, Long> {

    /**
     * Name greenDAO uses for this DAO's table in the SQL it builds.
     */
    public static final String TABLENAME = "DRINK_ENTITY";

    /**
     * Properties of entity DrinkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps to SQLite's _id; a null value marks an entity that has not been inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DrinkId = new Property(1, String.class, "drinkId", false, "DRINK_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * cupNum is a primitive int, so its column is NOT NULL and an unset count is stored as 0.
         */
        public final static Property CupNum = new Property(3, int.class, "cupNum", false, "CUP_NUM");
        /**
         * DRINK_TIME is text, so comparisons on it are by string; UPDATE_TIME, an INTEGER,
         * compares by number.
         */
        public final static Property DrinkTime = new Property(4, String.class, "drinkTime", false, "DRINK_TIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Flag = new Property(6, int.class, "flag", false, "FLAG");
    }


    public DrinkEntityDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRINK_ID\" TEXT," + // 1: drinkId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CUP_NUM\" INTEGER NOT NULL ," + // 3: cupNum
                "\"DRINK_TIME\" TEXT," + // 4: drinkTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"FLAG\" INTEGER NOT NULL );"); // 6: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, DrinkEntity entity) {
        // Old values are cleared first because statements are reused; null strings then stay
        // unbound and are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String drinkId = entity.getDrinkId();
        if (drinkId != null) {
            stmt.bindString(2, drinkId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // Parameter index is ordinal plus one: cupNum is ordinal 3, so index 4.
        stmt.bindLong(4, entity.getCupNum());
 
        String drinkTime = entity.getDrinkTime();
        if (drinkTime != null) {
            stmt.bindString(5, drinkTime);
        }
        // updateTime and flag are primitives in NOT NULL columns, so they are always bound.
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getFlag());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, DrinkEntity entity) {
        // Mirrors the DatabaseStatement version for Android's own statement type; any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String drinkId = entity.getDrinkId();
        if (drinkId != null) {
            stmt.bindString(2, drinkId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getCupNum());
 
        String drinkTime = entity.getDrinkTime();
        if (drinkTime != null) {
            stmt.bindString(5, drinkTime);
        }
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getFlag());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which may also hold other
        // tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DrinkEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; the NOT NULL primitive columns are read without a
        // null check.
        DrinkEntity entity = new DrinkEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drinkId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // cupNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drinkTime
            cursor.getLong(offset + 5), // updateTime
            cursor.getInt(offset + 6) // flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DrinkEntity entity, int offset) {
        // Overwrites every field of an existing object, setting strings to null where their column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrinkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCupNum(cursor.getInt(offset + 3));
        entity.setDrinkTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setFlag(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DrinkEntity entity, long rowId) {
        // The new row id is the INTEGER PRIMARY KEY, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DrinkEntity entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DrinkEntity entity) {
        // False for a DrinkEntity whose id was never set, such as a new one before insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Rows have a key, so greenDAO may update them in place.
        return true;
    }
    
}
