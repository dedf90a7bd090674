// TEMP (branch clock): stands in for the app's unnamed.DbManager (src/main/java, not yet compiled), with only
// init(Context) and getDaoSession(); the database holds just the reminder table. Drop it when the real class is in.
package unnamed;

import android.content.Context;

import com.dornenex.healthu.db.AlarmEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DbManager {
    public static BodyFatDaoSession daoSession;

    public static synchronized void init(Context context) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context.getApplicationContext(), "nationalEnergy.db", 1) {
            @Override
            public void onCreate(Database db) {
                AlarmEntityDao.createTable(db, true);
            }
        };
        daoSession = new BodyFatDaoSession(helper.getWritableDb());
    }

    public static BodyFatDaoSession getDaoSession() {
        return daoSession;
    }
}
