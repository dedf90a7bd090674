/*
 * Maps WifiUnclaimData objects to and from rows of the WIFI_UNCLAIM_DATA table through greenDAO's
 * AbstractDao, which calls these methods. bindValues fills a prepared statement from an entity for
 * inserts and updates. readKey and the two readEntity methods read the same columns back from a
 * cursor by position. Properties, the CREATE TABLE text, the bind indexes and the cursor offsets
 * share one order of twelve columns, which must be changed everywhere at once. When an entity is
 * inserted with no id, SQLite picks one and updateKeyAfterInsert writes it into the entity.
 */
package com.dornenex.healthu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.healthu.entity.WifiUnclaimData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BodyFatDaoSession;

/**
 * DAO for table "WIFI_UNCLAIM_DATA".
*/
public class WifiUnclaimDataDao extends AbstractDao<WifiUnclaimData, Long> {

    /**
     * Must equal the quoted table name written out in createTable and dropTable; none of the three
     * is derived from the others.
     */
    public static final String TABLENAME = "WIFI_UNCLAIM_DATA";

    /**
     * Properties of entity WifiUnclaimData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 and equal the cursor offsets, while bind indexes are one
         * higher: Weight, ordinal 3, is read at offset + 3 and bound at index 4. Only Id is the
         * primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sn = new Property(1, String.class, "sn", false, "SN");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        /**
         * Weight, Charge, Impedance and HeartRate are primitives and map to NOT NULL columns;
         * every other property can hold null.
         */
        public final static Property Weight = new Property(3, double.class, "weight", false, "WEIGHT");
        public final static Property Charge = new Property(4, double.class, "charge", false, "CHARGE");
        public final static Property Impedance = new Property(5, int.class, "impedance", false, "IMPEDANCE");
        public final static Property Timestamp = new Property(6, String.class, "timestamp", false, "TIMESTAMP");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property ClaimKey = new Property(8, String.class, "claimKey", false, "CLAIM_KEY");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property HeartRate = new Property(10, int.class, "heartRate", false, "HEART_RATE");
        public final static Property InfoId = new Property(11, String.class, "infoId", false, "INFO_ID");
    }


    /**
     * Only hands the config and session up to AbstractDao; createTable must have run on the
     * database before queries through this DAO can succeed.
     */
    public WifiUnclaimDataDao(DaoConfig config, BodyFatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing WIFI_UNCLAIM_DATA table is left alone; with false, a
        // second run makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id gives a row inserted with a NULL id a key larger than any used
        // before, so keys of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_UNCLAIM_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SN\" TEXT," + // 1: sn
                "\"MAC\" TEXT," + // 2: mac
                "\"WEIGHT\" REAL NOT NULL ," + // 3: weight
                "\"CHARGE\" REAL NOT NULL ," + // 4: charge
                "\"IMPEDANCE\" INTEGER NOT NULL ," + // 5: impedance
                "\"TIMESTAMP\" TEXT," + // 6: timestamp
                "\"EMAIL\" TEXT," + // 7: email
                "\"CLAIM_KEY\" TEXT," + // 8: claimKey
                "\"UID\" TEXT," + // 9: uid
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 10: heartRate
                "\"INFO_ID\" TEXT );"); // 11: infoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists lets this run when the table is absent; without it, SQLite fails on a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_UNCLAIM_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, WifiUnclaimData entity) {
        // A reused statement keeps its old bindings until cleared, so this is what makes each null
        // field skipped below go in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the key and updateKeyAfterInsert
        // copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        // These three are always bound because their columns are NOT NULL; weight and charge go in
        // as REAL and impedance as INTEGER.
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindDouble(5, entity.getCharge());
        stmt.bindLong(6, entity.getImpedance());
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(7, timestamp);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String claimKey = entity.getClaimKey();
        if (claimKey != null) {
            stmt.bindString(9, claimKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        // heartRate, ordinal 10, is bound at index 11 without a null check because it is a
        // primitive with a NOT NULL column.
        stmt.bindLong(11, entity.getHeartRate());
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            // infoId at index 12 is the last column; when it is null, the clearBindings call above
            // is what leaves it NULL.
            stmt.bindString(12, infoId);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WifiUnclaimData entity) {
        // Binds in the same order as the DatabaseStatement overload above, but to a raw Android
        // SQLiteStatement; the two must be kept identical so both write paths store the same row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindDouble(5, entity.getCharge());
        stmt.bindLong(6, entity.getImpedance());
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(7, timestamp);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String claimKey = entity.getClaimKey();
        if (claimKey != null) {
            stmt.bindString(9, claimKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        stmt.bindLong(11, entity.getHeartRate());
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(12, infoId);
        }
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
    public WifiUnclaimData readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null; weight, charge,
        // impedance and heartRate are read directly because their columns are NOT NULL.
        WifiUnclaimData entity = new WifiUnclaimData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.getDouble(offset + 3), // weight
            cursor.getDouble(offset + 4), // charge
            cursor.getInt(offset + 5), // impedance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // claimKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
            cursor.getInt(offset + 10), // heartRate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // infoId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiUnclaimData entity, int offset) {
        // Refreshes an existing object in place, with the same offsets and null handling as the
        // readEntity above that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.getDouble(offset + 3));
        entity.setCharge(cursor.getDouble(offset + 4));
        entity.setImpedance(cursor.getInt(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClaimKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeartRate(cursor.getInt(offset + 10));
        entity.setInfoId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WifiUnclaimData entity, long rowId) {
        // rowId is the id SQLite returned for the insert; storing it lets later update and delete
        // calls address the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WifiUnclaimData entity) {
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
    public boolean hasKey(WifiUnclaimData entity) {
        // Unlike getKey, this dereferences entity without a check, so it needs a non-null entity;
        // false means no row key has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
