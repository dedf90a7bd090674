/*
 * Maps UserInfo objects to and from rows of the USER_INFO SQLite table for greenDAO's AbstractDao,
 * which drives every call here. Writes go through bindValues, which fills a prepared INSERT or
 * UPDATE statement column by column. Reads go through readKey and the two readEntity methods,
 * which pull the same columns back from a cursor by position. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets all share one column order, so a column that is added or
 * moved must change in all of them together. After an insert, updateKeyAfterInsert copies the row
 * id SQLite chose back into the entity.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.healthu.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BodyFatDaoSession;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must equal the quoted table name written out in createTable and dropTable; none of the three
     * is derived from the others.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position. It is the offset readEntity adds to the
         * cursor offset, and one less than the index bindValues binds at: Email is 3, so it is
         * read at offset + 3 and bound at index 4. Only Id is marked as the primary key, and it
         * maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        /**
         * Primitive types here match the NOT NULL columns in createTable and the unconditional
         * binds in bindValues; the String and Long properties are the ones that can hold null.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property HeightCm = new Property(6, double.class, "heightCm", false, "HEIGHT_CM");
        public final static Property TargetWeightKg = new Property(7, double.class, "targetWeightKg", false, "TARGET_WEIGHT_KG");
        public final static Property UserType = new Property(8, int.class, "userType", false, "USER_TYPE");
        public final static Property UserHeadImage = new Property(9, String.class, "userHeadImage", false, "USER_HEAD_IMAGE");
        public final static Property BirthdayTimeStampMs = new Property(10, long.class, "birthdayTimeStampMs", false, "BIRTHDAY_TIME_STAMP_MS");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Flag = new Property(12, int.class, "flag", false, "FLAG");
    }


    /**
     * Only hands the config and session up to AbstractDao, which keeps them; createTable must have
     * run on the database before any query through this DAO can succeed.
     */
    public UserInfoDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when USER_INFO already exists; with
        // false, running it a second time makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id gives a row inserted with a NULL id a key larger than any used
        // before, so keys of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"EMAIL\" TEXT," + // 3: email
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"HEIGHT_CM\" REAL NOT NULL ," + // 6: heightCm
                "\"TARGET_WEIGHT_KG\" REAL NOT NULL ," + // 7: targetWeightKg
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 8: userType
                "\"USER_HEAD_IMAGE\" TEXT," + // 9: userHeadImage
                "\"BIRTHDAY_TIME_STAMP_MS\" INTEGER NOT NULL ," + // 10: birthdayTimeStampMs
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"FLAG\" INTEGER NOT NULL );"); // 12: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists lets this run on a database where the table was never made; without it, SQLite
        // fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Bindings stay on a reused statement until they are cleared, so this step makes every
        // null field skipped below go in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the key on insert, and
        // updateKeyAfterInsert then stores that key in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        // Bind indexes are 1-based, one above each property's ordinal: sex has ordinal 4 and goes
        // to index 5. These primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());
        stmt.bindDouble(7, entity.getHeightCm());
        stmt.bindDouble(8, entity.getTargetWeightKg());
        stmt.bindLong(9, entity.getUserType());
 
        String userHeadImage = entity.getUserHeadImage();
        if (userHeadImage != null) {
            stmt.bindString(10, userHeadImage);
        }
        stmt.bindLong(11, entity.getBirthdayTimeStampMs());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        // Index 13 is the last of the thirteen columns; a new column would start at index 14 here
        // and at offset + 13 in readEntity.
        stmt.bindLong(13, entity.getFlag());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Binds in the same order as the DatabaseStatement overload above, but to a raw Android
        // SQLiteStatement; the two must stay identical or rows written through one path will
        // differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());
        stmt.bindDouble(7, entity.getHeightCm());
        stmt.bindDouble(8, entity.getTargetWeightKg());
        stmt.bindLong(9, entity.getUserType());
 
        String userHeadImage = entity.getUserHeadImage();
        if (userHeadImage != null) {
            stmt.bindString(10, userHeadImage);
        }
        stmt.bindLong(11, entity.getBirthdayTimeStampMs());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getFlag());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block; offset is where that
        // block begins in the cursor's row, and it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull so that SQL NULL comes back as Java null; the
        // primitive columns are read directly because the table declares them NOT NULL.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.getInt(offset + 4), // sex
            cursor.getInt(offset + 5), // age
            cursor.getDouble(offset + 6), // heightCm
            cursor.getDouble(offset + 7), // targetWeightKg
            cursor.getInt(offset + 8), // userType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userHeadImage
            cursor.getLong(offset + 10), // birthdayTimeStampMs
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.getInt(offset + 12) // flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing object in place, in the same order and with the
        // same null handling as the readEntity above that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setHeightCm(cursor.getDouble(offset + 6));
        entity.setTargetWeightKg(cursor.getDouble(offset + 7));
        entity.setUserType(cursor.getInt(offset + 8));
        entity.setUserHeadImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthdayTimeStampMs(cursor.getLong(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFlag(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is the id SQLite returned for the insert; storing it in the entity lets later
        // update and delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // Returns null both for a null entity and for one not yet inserted, so the result alone
        // cannot tell these two cases apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this dereferences entity without a check, so it needs a non-null entity;
        // false means the object has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
