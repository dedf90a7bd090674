/*
 * Maps AlarmClockEntity objects to rows of the ALARM_ENTITY SQLite table for greenDAO's
 * AbstractDao, which runs the generic insert, query and update logic and calls these methods for
 * each row. createTable and dropTable manage the schema, bindValues copies an entity into a
 * prepared statement, and readKey and the readEntity overloads copy a cursor row back. Column
 * position is the shared contract: Property ordinal n is statement parameter n+1 and cursor column
 * offset+n, so timeStamp (ordinal 1) binds at 2 and reads from offset+1.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AlarmClockEntity;
import unnamed.BodyFatDaoSession;

/**
 * DAO for table "ALARM_ENTITY".
*/
public class AlarmEntityDao extends AbstractDao<AlarmClockEntity, Long> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmClockEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is marked as primary key; it is a Long so that an entity not yet saved can carry
         * no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Flag = new Property(2, int.class, "flag", false, "FLAG");
        public final static Property RequestCode = new Property(3, int.class, "requestCode", false, "REQUEST_CODE");
    }


    public AlarmEntityDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the binding and reading indices
        // below, so adding a column means changing all of them together.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"FLAG\" INTEGER NOT NULL ," + // 2: flag
                "\"REQUEST_CODE\" INTEGER NOT NULL );"); // 3: requestCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, AlarmClockEntity entity) {
        // Statements are reused between calls, so clearing drops an earlier entity's values and
        // any parameter left unbound stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and because _id is INTEGER PRIMARY KEY AUTOINCREMENT
        // SQLite then assigns a new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getFlag());
        stmt.bindLong(4, entity.getRequestCode());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, AlarmClockEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getFlag());
        stmt.bindLong(4, entity.getRequestCode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: with offset 0 the key is
        // column 0, and with offset 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmClockEntity readEntity(Cursor cursor, int offset) {
        AlarmClockEntity entity = new AlarmClockEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // flag
            cursor.getInt(offset + 3) // requestCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmClockEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setFlag(cursor.getInt(offset + 2));
        entity.setRequestCode(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AlarmClockEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid is the key itself, so the row id
        // returned by the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmClockEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AlarmClockEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
