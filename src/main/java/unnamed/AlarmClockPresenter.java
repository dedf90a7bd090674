/*
 * Seeds the reminder table on first use, reads all clocks for the view, and saves a clock before
 * arming or cancelling its alarm through AlarmClockHelper. initAlarmClocks must run before
 * queryAllAlarmClock for a first visit to list the three defaults.
 */
package unnamed;

import android.content.Context;

import com.dornenex.healthu.clock.core.AlarmClockHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Loads and saves the reminder clocks of AlarmClockActivity and arms or cancels their alarms.
 */
public class AlarmClockPresenter extends BasePresenter<AlarmClockView> {

    /** Hours of the clocks set up on the first visit, all switched off. */
    private static final int[] DEFAULT_HOURS = {7, 12, 21};

    /**
     * On the first visit, stores one switched-off clock for each default hour (today, on the hour).
     * Each clock's request code is its id, so it owns one alarm.
     */
    public void initAlarmClocks(Context context) {
        // Any stored row, whether on or off, counts as set-up done, so calling this again adds
        // nothing.
        if (!AlarmClockRepository.queryAll().isEmpty()) return;
        for (int hour : DEFAULT_HOURS) {
            // Each pass takes a fresh Calendar starting from now, so the clock falls on today.
            // Hour 21 gives today at 21:00:00.000, even if that time has already passed.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            AlarmClockEntity clock = new AlarmClockEntity(null, calendar.getTimeInMillis(), 0, 0);
            AlarmClockRepository.insert(clock);
            // The id exists only after the insert, which is why a second write is needed to store
            // it as the request code. The row with id 3 gets request code 3.
            clock.setRequestCode(clock.getId().intValue());
            AlarmClockRepository.update(clock);
        }
    }

    public void queryAllAlarmClock(Context context) {
        List<AlarmClockEntity> clocks = AlarmClockRepository.queryAll();
        AlarmClockView view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            view.queryAllAlarmClockSuccess(clocks);
        }
    }

    /** Saves the clock, then arms its alarm when it is on (flag 1) or cancels it when off. */
    public void updateAlarmClock(Context context, AlarmClockEntity clock) {
        // The row is stored first, whatever the flag, and only then is the alarm armed or
        // cancelled.
        AlarmClockRepository.update(clock);
        if (clock.getFlag() == 1) {
            AlarmClockHelper.scheduleAlarm(context, clock);
        } else {
            AlarmClockHelper.cancelAlarm(context, clock);
        }
    }
}
