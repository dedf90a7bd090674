/*
 * Tests the reminder clocks through Robolectric's AlarmManager and NotificationManager shadows. It
 * covers the AlarmClockActivity list, how AlarmClockHelper.scheduleAlarm moves a past time
 * forward, and AlarmClockPresenter arming only clocks whose flag is 1. It also covers
 * AlarmBootReceiver handing the boot broadcast to AlarmBootService, which re-arms switched-on
 * clocks and stops itself. setUp empties the alarm table, so the three clocks used by each test
 * are created fresh. Scheduled alarms are read back from the shadow.
 */
package com.dornenex.healthu.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.clock.core.AlarmBootReceiver;
import com.dornenex.healthu.clock.core.AlarmBootService;
import com.dornenex.healthu.clock.core.AlarmClockHelper;
import com.dornenex.healthu.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

import unnamed.AlarmClockEntity;
import unnamed.AlarmClockPresenter;
import unnamed.AlarmClockRepository;
import unnamed.DbManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {
    /**
     * One day in milliseconds, 86,400,000, added to expected trigger times.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Application app;
    /**
     * Records every alarm that is set, so tests can list, peek at and fire alarms.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DbManager.init(app);
        // With all rows deleted, the screen and initAlarmClocks start from an empty table and
        // create their three rows again.
        DbManager.getDaoSession().getAlarmEntityDao().deleteAll();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** A time of day `hours` from now, on a date three days back, seconds cleared. */
    private static Calendar threeDaysBackAt(int hours) {
        // The hours are added to the current time before the date is moved back three days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_YEAR, -3);
        return c;
    }

    @Test
    public void reminderSetOnTheScreenFiresAtItsTimeAndNotifies() {
        AlarmClockActivity activity = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.alarm_clock_id_content);
        // A fresh table shows three rows.
        assertEquals(3, list.getAdapter().getItemCount());

        // pick a time two hours ahead in the row's time dialog, then switch the row on
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm_clock_item_id_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlarmClockDialog dialog = (AlarmClockDialog) activity.getSupportFragmentManager().findFragmentByTag("AlarmClockDialog");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        // The dialog's callback is called directly with a time two hours ahead, without going
        // through the picker widget.
        dialog.onSelectedDateChanged(at);
        dialog.getView().findViewById(R.id.alarm_clock_id_dialog_date_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming a time alone arms nothing, because the row is still switched off.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm_clock_item_id_switch).performClick();

        // Switching the row on stores flag 1 with the chosen time and arms one RTC_WAKEUP alarm at
        // exactly that millisecond.
        AlarmClockEntity stored = AlarmClockRepository.queryAll().get(0);
        assertEquals(1, stored.getFlag());
        assertEquals(at.getTimeInMillis(), stored.getTimeStamp());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());

        // fireAlarm sends the alarm's PendingIntent, and the idle lets the receiver post the
        // notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.unit_convert_weight_hint), shadowOf(posted.get(0)).getContentText());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // the next day's alarm is armed by the firing
        assertEquals(at.getTimeInMillis() + DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // opening the app clears the reminder notifications
        AlarmClockHelper.cancelAllNotifications(app);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void passedTimeGoesToTodaysSlotOrElseTomorrows() {
        Calendar laterToday = threeDaysBackAt(1);
        // Both times are three days old; one has a time of day an hour after now and the other an
        // hour before.
        Calendar earlierToday = threeDaysBackAt(-1);
        AlarmClockHelper.scheduleAlarm(app, new AlarmClockEntity(1L, laterToday.getTimeInMillis(), 1, 1));
        AlarmClockHelper.scheduleAlarm(app, new AlarmClockEntity(2L, earlierToday.getTimeInMillis(), 1, 2));

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The time of day is kept. laterToday's slot is still ahead today, so it moves on 3 days;
        // earlierToday's slot has passed today, so it goes to tomorrow, 4 days on. For example, at
        // 10:00 they fire at 11:00 today and at 09:00 tomorrow.
        assertEquals(laterToday.getTimeInMillis() + 3 * DAY, scheduled.get(0).getTriggerAtMs());
        assertEquals(earlierToday.getTimeInMillis() + 4 * DAY, scheduled.get(1).getTriggerAtMs());
    }

    @Test
    public void onlySwitchedOnClocksAreArmed() {
        AlarmClockPresenter presenter = new AlarmClockPresenter();
        presenter.initAlarmClocks(app);
        // Row 1 is switched off when created, so updating it leaves the shadow empty.
        AlarmClockEntity clock = AlarmClockRepository.queryAll().get(1);
        presenter.updateAlarmClock(app, clock);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        clock.setFlag(1);
        presenter.updateAlarmClock(app, clock);
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Setting the flag back to 0 and updating cancels the alarm that was armed.
        clock.setFlag(0);
        presenter.updateAlarmClock(app, clock);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootReArmsTheSwitchedOnClocks() {
        new AlarmClockPresenter().initAlarmClocks(app);
        AlarmClockEntity clock = AlarmClockRepository.queryAll().get(2);
        clock.setFlag(1);
        // The switched-on row is saved, so the service reads flag 1 at boot and exactly one alarm
        // is expected.
        AlarmClockRepository.update(clock);

        // The receiver is called directly with ACTION_BOOT_COMPLETED. The service intent it starts
        // is taken from the started-service queue.
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmBootService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1. After it, the clock is armed and the
        // service has stopped itself, and destroy ends the service's lifecycle.
        ServiceController<AlarmBootService> service = Robolectric.buildService(AlarmBootService.class, started).create().startCommand(0, 1);

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
