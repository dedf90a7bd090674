/*
 * Maps BodyFat measurement records to the 30-column BODY_FAT SQLite table on behalf of greenDAO's
 * AbstractDao, which runs the generic insert, query and update logic and calls these methods for
 * each row. createTable and dropTable manage the schema, the two bindValues overloads copy an
 * entity into a prepared statement, and readKey and the two readEntity overloads copy a cursor row
 * back. All of them rely on one fixed column order: Property ordinal n is statement parameter n+1
 * and cursor column offset+n, so dataType (ordinal 29) binds at 30 and reads from offset+29.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.healthu.entity.BodyFat;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BodyFatDaoSession;

/**
 * DAO for table "BODY_FAT".
*/
public class BodyFatDao extends AbstractDao<BodyFat, Long> {

    /**
     * This name matches the quoted literal in createTable and dropTable; those strings do not use
     * this constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "BODY_FAT";

    /**
     * Properties of entity BodyFat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that fixes the column position used
         * everywhere below, and the last is the SQL column name, so Id is stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Only properties typed String or Long may hold null; every primitive-typed property maps
         * to a NOT NULL column.
         */
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property InfoId = new Property(2, String.class, "infoId", false, "INFO_ID");

        /**
         * double properties become REAL columns, and int or long properties become INTEGER columns
         * in createTable.
         */
        public final static Property Fat = new Property(3, double.class, "fat", false, "FAT"); // 脂肪率
        public final static Property MuscleKg = new Property(4, double.class, "muscleKg", false, "MUSCLE_KG"); // 肌肉量
        public final static Property Visceralfat = new Property(5, double.class, "visceralfat", false, "VISCERALFAT"); // 内脏脂肪
        public final static Property Metabolize = new Property(6, int.class, "metabolize", false, "METABOLIZE"); // 基础代谢
        public final static Property Watercontent = new Property(7, double.class, "watercontent", false, "WATERCONTENT"); // 水分
        public final static Property BoneKg = new Property(8, double.class, "boneKg", false, "BONE_KG"); // 骨量
        public final static Property Protein = new Property(9, double.class, "protein", false, "PROTEIN"); // 蛋白质
        public final static Property NofatWeightKg = new Property(10, double.class, "nofatWeightKg", false, "NOFAT_WEIGHT_KG"); // 去脂体重
        public final static Property ObsLevel = new Property(11, int.class, "obsLevel", false, "OBS_LEVEL"); // 肥胖等级
        public final static Property SubFat = new Property(12, double.class, "subFat", false, "SUB_FAT"); // 皮下脂肪
        public final static Property BodyAge = new Property(13, int.class, "bodyAge", false, "BODY_AGE"); // 身体年龄
        public final static Property BodyScore = new Property(14, int.class, "bodyScore", false, "BODY_SCORE"); // 身体得分
        public final static Property BodyType = new Property(15, int.class, "bodyType", false, "BODY_TYPE"); // 体型
        public final static Property StandardWeightKg = new Property(16, double.class, "standardWeightKg", false, "STANDARD_WEIGHT_KG"); // 标准体重
        public final static Property WeightKg = new Property(17, double.class, "weightKg", false, "WEIGHT_KG"); // 体重
        public final static Property Sex = new Property(18, int.class, "sex", false, "SEX"); // 性别
        public final static Property Height = new Property(19, double.class, "height", false, "HEIGHT"); // 身高
        public final static Property Age = new Property(20, int.class, "age", false, "AGE"); // 岁数
        public final static Property Impedance = new Property(21, int.class, "impedance", false, "IMPEDANCE"); //阻抗
        public final static Property Flag = new Property(22, int.class, "flag", false, "FLAG");

        /**
         * The only long.class property, bound with bindLong and read with getLong so values beyond
         * the int range are kept.
         */
        public final static Property TimeStamp = new Property(23, long.class, "timeStamp", false, "TIME_STAMP"); // 时间戳
        public final static Property ScaleType = new Property(24, String.class, "scaleType", false, "SCALE_TYPE"); // 设备型号
        public final static Property ScaleName = new Property(25, String.class, "scaleName", false, "SCALE_NAME"); // 设备名称
        public final static Property Bmi = new Property(26, double.class, "bmi", false, "BMI"); // bmi
        public final static Property StandTime = new Property(27, int.class, "standTime", false, "STAND_TIME");
        public final static Property HeartRate = new Property(28, int.class, "heartRate", false, "HEART_RATE"); // 心率
        /**
         * Highest ordinal; a new property would take ordinal 30, bind index 31 and an extra
         * constructor argument in readEntity.
         */
        public final static Property DataType = new Property(29, int.class, "dataType", false, "DATA_TYPE"); // 数据类型
    }


    /**
     * The config supplies this table's metadata to AbstractDao, and the session is handed to the
     * base class along with it.
     */
    public BodyFatDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When ifNotExists is true, the IF NOT EXISTS clause makes this a no-op on a database that
        // already has the table instead of an error. Column order must match the Property
        // ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"INFO_ID\" TEXT," + // 2: infoId
                "\"FAT\" REAL NOT NULL ," + // 3: fat
                "\"MUSCLE_KG\" REAL NOT NULL ," + // 4: muscleKg
                "\"VISCERALFAT\" REAL NOT NULL ," + // 5: visceralfat
                "\"METABOLIZE\" INTEGER NOT NULL ," + // 6: metabolize
                "\"WATERCONTENT\" REAL NOT NULL ," + // 7: watercontent
                "\"BONE_KG\" REAL NOT NULL ," + // 8: boneKg
                "\"PROTEIN\" REAL NOT NULL ," + // 9: protein
                "\"NOFAT_WEIGHT_KG\" REAL NOT NULL ," + // 10: nofatWeightKg
                "\"OBS_LEVEL\" INTEGER NOT NULL ," + // 11: obsLevel
                "\"SUB_FAT\" REAL NOT NULL ," + // 12: subFat
                "\"BODY_AGE\" INTEGER NOT NULL ," + // 13: bodyAge
                "\"BODY_SCORE\" INTEGER NOT NULL ," + // 14: bodyScore
                "\"BODY_TYPE\" INTEGER NOT NULL ," + // 15: bodyType
                "\"STANDARD_WEIGHT_KG\" REAL NOT NULL ," + // 16: standardWeightKg
                "\"WEIGHT_KG\" REAL NOT NULL ," + // 17: weightKg
                "\"SEX\" INTEGER NOT NULL ," + // 18: sex
                "\"HEIGHT\" REAL NOT NULL ," + // 19: height
                "\"AGE\" INTEGER NOT NULL ," + // 20: age
                "\"IMPEDANCE\" INTEGER NOT NULL ," + // 21: impedance
                "\"FLAG\" INTEGER NOT NULL ," + // 22: flag
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 23: timeStamp
                "\"SCALE_TYPE\" TEXT," + // 24: scaleType
                "\"SCALE_NAME\" TEXT," + // 25: scaleName
                "\"BMI\" REAL NOT NULL ," + // 26: bmi
                "\"STAND_TIME\" INTEGER NOT NULL ," + // 27: standTime
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 28: heartRate
                "\"DATA_TYPE\" INTEGER NOT NULL );"); // 29: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BodyFat entity) {
        // Statements are reused, so bindings from an earlier entity must be cleared; otherwise a
        // null uid or scaleName would keep the previous row's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and because _id is INTEGER PRIMARY KEY AUTOINCREMENT
        // SQLite then assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        // Null strings are skipped rather than bound, which after clearBindings stores SQL NULL in
        // the TEXT column.
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
        // Primitive fields are bound unconditionally, so a field the caller never set is stored as
        // its Java default of 0 or 0.0, not NULL.
        stmt.bindDouble(4, entity.getFat());
        stmt.bindDouble(5, entity.getMuscleKg());
        stmt.bindDouble(6, entity.getVisceralfat());
        // int values go through bindLong, which widens them without loss; readEntity narrows them
        // back with getInt.
        stmt.bindLong(7, entity.getMetabolize());
        stmt.bindDouble(8, entity.getWatercontent());
        stmt.bindDouble(9, entity.getBoneKg());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getNofatWeightKg());
        stmt.bindLong(12, entity.getObsLevel());
        stmt.bindDouble(13, entity.getSubFat());
        stmt.bindLong(14, entity.getBodyAge());
        stmt.bindLong(15, entity.getBodyScore());
        stmt.bindLong(16, entity.getBodyType());
        stmt.bindDouble(17, entity.getStandardWeightKg());
        stmt.bindDouble(18, entity.getWeightKg());
        stmt.bindLong(19, entity.getSex());
        stmt.bindDouble(20, entity.getHeight());
        stmt.bindLong(21, entity.getAge());
        stmt.bindLong(22, entity.getImpedance());
        stmt.bindLong(23, entity.getFlag());
        // timeStamp, ordinal 23, sits at index 24 between the numeric fields and the two nullable
        // strings, and this order must stay aligned with createTable.
        stmt.bindLong(24, entity.getTimeStamp());
 
        String scaleType = entity.getScaleType();
        // scaleType and scaleName follow the same null rule as uid and infoId.
        if (scaleType != null) {
            stmt.bindString(25, scaleType);
        }
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(26, scaleName);
        }
        stmt.bindDouble(27, entity.getBmi());
        stmt.bindLong(28, entity.getStandTime());
        stmt.bindLong(29, entity.getHeartRate());
        // dataType, ordinal 29, is the last parameter at index 30.
        stmt.bindLong(30, entity.getDataType());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, BodyFat entity) {
        // This binds the same values as the DatabaseStatement overload but on Android's
        // SQLiteStatement directly; the two must change together or the two insert paths would
        // store different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
        // From here through index 30 the indices match the DatabaseStatement overload one for one.
        stmt.bindDouble(4, entity.getFat());
        stmt.bindDouble(5, entity.getMuscleKg());
        stmt.bindDouble(6, entity.getVisceralfat());
        stmt.bindLong(7, entity.getMetabolize());
        stmt.bindDouble(8, entity.getWatercontent());
        stmt.bindDouble(9, entity.getBoneKg());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getNofatWeightKg());
        stmt.bindLong(12, entity.getObsLevel());
        stmt.bindDouble(13, entity.getSubFat());
        stmt.bindLong(14, entity.getBodyAge());
        stmt.bindLong(15, entity.getBodyScore());
        stmt.bindLong(16, entity.getBodyType());
        stmt.bindDouble(17, entity.getStandardWeightKg());
        stmt.bindDouble(18, entity.getWeightKg());
        stmt.bindLong(19, entity.getSex());
        stmt.bindDouble(20, entity.getHeight());
        stmt.bindLong(21, entity.getAge());
        stmt.bindLong(22, entity.getImpedance());
        stmt.bindLong(23, entity.getFlag());
        stmt.bindLong(24, entity.getTimeStamp());
 
        String scaleType = entity.getScaleType();
        // Same null rule as the other overload: a null string leaves parameter 25 or 26 NULL.
        if (scaleType != null) {
            stmt.bindString(25, scaleType);
        }
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(26, scaleName);
        }
        stmt.bindDouble(27, entity.getBmi());
        stmt.bindLong(28, entity.getStandTime());
        stmt.bindLong(29, entity.getHeartRate());
        stmt.bindLong(30, entity.getDataType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; the isNull check keeps a missing key as null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BodyFat readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the BodyFat constructor's
        // parameters exactly. Swapping two adjacent double arguments such as fat and muscleKg
        // would still compile but store each value in the other field. For a row read with offset
        // 0, weightKg comes from column 17.
        BodyFat entity = new BodyFat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoId
            cursor.getDouble(offset + 3), // fat
            cursor.getDouble(offset + 4), // muscleKg
            cursor.getDouble(offset + 5), // visceralfat
            cursor.getInt(offset + 6), // metabolize
            cursor.getDouble(offset + 7), // watercontent
            cursor.getDouble(offset + 8), // boneKg
            cursor.getDouble(offset + 9), // protein
            cursor.getDouble(offset + 10), // nofatWeightKg
            cursor.getInt(offset + 11), // obsLevel
            cursor.getDouble(offset + 12), // subFat
            cursor.getInt(offset + 13), // bodyAge
            cursor.getInt(offset + 14), // bodyScore
            cursor.getInt(offset + 15), // bodyType
            cursor.getDouble(offset + 16), // standardWeightKg
            cursor.getDouble(offset + 17), // weightKg
            cursor.getInt(offset + 18), // sex
            cursor.getDouble(offset + 19), // height
            cursor.getInt(offset + 20), // age
            cursor.getInt(offset + 21), // impedance
            cursor.getInt(offset + 22), // flag
            cursor.getLong(offset + 23), // timeStamp
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // scaleType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scaleName
            cursor.getDouble(offset + 26), // bmi
            cursor.getInt(offset + 27), // standTime
            cursor.getInt(offset + 28), // heartRate
            cursor.getInt(offset + 29) // dataType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BodyFat entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity, so both must read the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Nullable TEXT columns are checked with isNull so that a missing value becomes null in
        // the entity.
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFat(cursor.getDouble(offset + 3));
        entity.setMuscleKg(cursor.getDouble(offset + 4));
        entity.setVisceralfat(cursor.getDouble(offset + 5));
        entity.setMetabolize(cursor.getInt(offset + 6));
        entity.setWatercontent(cursor.getDouble(offset + 7));
        entity.setBoneKg(cursor.getDouble(offset + 8));
        entity.setProtein(cursor.getDouble(offset + 9));
        entity.setNofatWeightKg(cursor.getDouble(offset + 10));
        entity.setObsLevel(cursor.getInt(offset + 11));
        entity.setSubFat(cursor.getDouble(offset + 12));
        entity.setBodyAge(cursor.getInt(offset + 13));
        entity.setBodyScore(cursor.getInt(offset + 14));
        entity.setBodyType(cursor.getInt(offset + 15));
        entity.setStandardWeightKg(cursor.getDouble(offset + 16));
        entity.setWeightKg(cursor.getDouble(offset + 17));
        entity.setSex(cursor.getInt(offset + 18));
        entity.setHeight(cursor.getDouble(offset + 19));
        entity.setAge(cursor.getInt(offset + 20));
        entity.setImpedance(cursor.getInt(offset + 21));
        entity.setFlag(cursor.getInt(offset + 22));
        // Read as long to match the INTEGER column and the bindLong call at index 24.
        entity.setTimeStamp(cursor.getLong(offset + 23));
        entity.setScaleType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScaleName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // bmi is read from its own stored column, not derived here from weightKg and height.
        entity.setBmi(cursor.getDouble(offset + 26));
        entity.setStandTime(cursor.getInt(offset + 27));
        entity.setHeartRate(cursor.getInt(offset + 28));
        entity.setDataType(cursor.getInt(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BodyFat entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the key itself, so the row id
        // from the insert is written into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BodyFat entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BodyFat entity) {
        // This dereferences the entity, so callers must pass a non-null one; a false result means
        // the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity and updateKeyAfterInsert both change the entity
        // through its setters.
        return true;
    }
    
}
