/*
 * A thin static wrapper over the alarm DAO of DbManager's shared DAO session.
 */
package unnamed;

import java.util.List;

/**
 * Static access to the stored reminder clocks (table ALARM_ENTITY).
 */
public class AlarmClockRepository {

    /** Every stored clock, enabled or not, oldest first; an empty list when there are none. */
    public static List<AlarmClockEntity> queryAll() {
        return DbManager.getDaoSession().getAlarmEntityDao().loadAll();
    }

    /** Stores a new clock and sets its generated id on it. */
    public static void insert(AlarmClockEntity clock) {
        DbManager.getDaoSession().getAlarmEntityDao().insert(clock);
    }

    /**
     * Writes the clock's fields to the row with its id, so the clock must already have been
     * inserted.
     */
    public static void update(AlarmClockEntity clock) {
        DbManager.getDaoSession().getAlarmEntityDao().update(clock);
    }
}
