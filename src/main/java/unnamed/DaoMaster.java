/*
 * Declares the app's greenDAO schema: it registers the DAO class of each of the seven tables and
 * builds sessions from them. DbOpenHelper uses SCHEMA_VERSION and createAllTables when it creates
 * the file. Each session gets its own copy of the configs registered here.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.dornenex.healthu.db.AlarmEntityDao;
import com.dornenex.healthu.db.BodyFatDao;
import com.dornenex.healthu.db.BoundaryDao;
import com.dornenex.healthu.db.DeviceInfoDao;
import com.dornenex.healthu.db.DrinkEntityDao;
import com.dornenex.healthu.db.UserInfoDao;
import com.dornenex.healthu.db.WifiUnclaimDataDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's schema (the file nationalEnergy.db): knows every table and hands out
 * sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * DbOpenHelper opens the file with this same number, so the two cannot drift apart.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so a table that
        // is already there is skipped instead of failing.
        AlarmEntityDao.createTable(db, ifNotExists);
        BodyFatDao.createTable(db, ifNotExists);
        BoundaryDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        DrinkEntityDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        WifiUnclaimDataDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database type so both constructors share one
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class that a session looks up in daoConfigMap must be registered here first.
        registerDaoClass(AlarmEntityDao.class);
        registerDaoClass(BodyFatDao.class);
        registerDaoClass(BoundaryDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(DrinkEntityDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(WifiUnclaimDataDao.class);
    }

    public BodyFatDaoSession newSession() {
        // The default session caches entities for as long as the session lives.
        return new BodyFatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public BodyFatDaoSession newSession(IdentityScopeType type) {
        return new BodyFatDaoSession(db, type, daoConfigMap);
    }
}
