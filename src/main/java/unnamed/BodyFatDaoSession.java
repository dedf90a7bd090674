/*
 * Opens a greenDAO session over the seven tables of the schema and hands out one DAO per table.
 * The constructor takes the configs that DaoMaster registered, clones each one and gives it its
 * own identity scope of the chosen type. It then builds each DAO on its config and registers it
 * under its entity class. Entities loaded through one session are cached in that session's scopes
 * until clear() empties them, and other sessions keep their own caches.
 */
package unnamed;

import com.dornenex.healthu.db.AlarmEntityDao;
import com.dornenex.healthu.db.BodyFatDao;
import com.dornenex.healthu.db.BoundaryDao;
import com.dornenex.healthu.db.DeviceInfoDao;
import com.dornenex.healthu.db.DrinkEntityDao;
import com.dornenex.healthu.db.UserInfoDao;
import com.dornenex.healthu.db.WifiUnclaimDataDao;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.WifiUnclaimData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session over the app's schema: one DAO per table, sharing one identity scope each.
 */
public class BodyFatDaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's clone, so its identity scope belongs to this session alone;
     * clear() works on these fields.
     */
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig bodyFatDaoConfig;
    private final DaoConfig boundaryDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig drinkEntityDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig wifiUnclaimDataDaoConfig;

    /**
     * Each DAO is built once, in the constructor, and all of them refer back to this session.
     */
    private final AlarmEntityDao alarmEntityDao;
    private final BodyFatDao bodyFatDao;
    private final BoundaryDao boundaryDao;
    private final DeviceInfoDao deviceInfoDao;
    private final DrinkEntityDao drinkEntityDao;
    private final UserInfoDao userInfoDao;
    private final WifiUnclaimDataDao wifiUnclaimDataDao;

    /**
     * daoConfigMap comes from DaoMaster and must hold a config for each of the seven DAO classes;
     * if one is missing, get returns null and the clone call throws a NullPointerException.
     */
    public BodyFatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is needed because the map's configs are shared by every session of the master;
        // starting an identity scope on the shared config would make sessions share cached
        // entities.
        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        alarmEntityDaoConfig.initIdentityScope(type);

        bodyFatDaoConfig = daoConfigMap.get(BodyFatDao.class).clone();
        bodyFatDaoConfig.initIdentityScope(type);

        boundaryDaoConfig = daoConfigMap.get(BoundaryDao.class).clone();
        boundaryDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        drinkEntityDaoConfig = daoConfigMap.get(DrinkEntityDao.class).clone();
        drinkEntityDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        wifiUnclaimDataDaoConfig = daoConfigMap.get(WifiUnclaimDataDao.class).clone();
        wifiUnclaimDataDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // keeps the config it is given.
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        bodyFatDao = new BodyFatDao(bodyFatDaoConfig, this);
        boundaryDao = new BoundaryDao(boundaryDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        drinkEntityDao = new DrinkEntityDao(drinkEntityDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        wifiUnclaimDataDao = new WifiUnclaimDataDao(wifiUnclaimDataDaoConfig, this);

        // registerDao lets the session's generic calls (insert, load, update, delete by entity)
        // find the DAO from an entity's class; an entity class that is not registered here cannot
        // go through those calls.
        registerDao(AlarmClockEntity.class, alarmEntityDao);
        registerDao(BodyFat.class, bodyFatDao);
        registerDao(Boundary.class, boundaryDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(DrinkEntity.class, drinkEntityDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WifiUnclaimData.class, wifiUnclaimDataDao);
    }

    /** Forgets every cached entity, so the next reads come from the database. */
    public void clear() {
        // The rows in the database are untouched; only the in-memory caches of this session are
        // emptied, so entities already held elsewhere are no longer the ones a new load returns.
        alarmEntityDaoConfig.clearIdentityScope();
        bodyFatDaoConfig.clearIdentityScope();
        boundaryDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        drinkEntityDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        wifiUnclaimDataDaoConfig.clearIdentityScope();
    }

    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public BodyFatDao getBodyFatDao() {
        return bodyFatDao;
    }

    public BoundaryDao getBoundaryDao() {
        return boundaryDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public DrinkEntityDao getDrinkEntityDao() {
        return drinkEntityDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WifiUnclaimDataDao getWifiUnclaimDataDao() {
        return wifiUnclaimDataDao;
    }
}
