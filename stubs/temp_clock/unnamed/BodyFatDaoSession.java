// TEMP (branch clock): stands in for the data layer's greenDAO session unnamed.BodyFatDaoSession (not written yet),
// holding only the reminder table's DAO. Drop it when the real session is in.
package unnamed;

import com.dornenex.healthu.db.AlarmEntityDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class BodyFatDaoSession extends AbstractDaoSession {
    private final AlarmEntityDao alarmEntityDao;

    public BodyFatDaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, AlarmEntityDao.class);
        config.initIdentityScope(IdentityScopeType.Session);
        alarmEntityDao = new AlarmEntityDao(config, this);
        registerDao(AlarmClockEntity.class, alarmEntityDao);
    }

    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }
}
