/*
 * Arms, re-arms and cancels the system alarms behind the alarm clocks and toggles the boot
 * receiver. scheduleAlarm turns a stored clock into a concrete next firing time, and setAlarm
 * registers it with AlarmManager as a broadcast PendingIntent to AlarmReceiver keyed by the
 * clock's request code. Each PendingIntent carries a ClockVo for the same time one day later, so
 * AlarmReceiver can hand it back to setAlarm when it fires and the alarm repeats daily.
 */
package com.dornenex.healthu.clock.core;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.AlarmClockEntity;

public class AlarmClockHelper {

    /**
     * The clock's id is the PendingIntent request code, so each clock has its own PendingIntent
     * and FLAG_UPDATE_CURRENT replaces the extras when that clock is scheduled again.
     */
    public static PendingIntent createPendingIntent(Context context, Calendar calendar, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        Calendar calendarOneDayAfter = GregorianCalendar.getInstance();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, well within int range; an alarm set for
        // 07:30 Monday carries a ClockVo for 07:30 Tuesday.
        calendarOneDayAfter.setTimeInMillis(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
        Bundle bundle = new Bundle();
        ClockVo clockVo = new ClockVo(calendarOneDayAfter, id);
        // AlarmReceiver reads it back the same way: first the Bundle under this key, then the
        // Serializable inside it.
        bundle.putSerializable(AlarmReceiver.extraClockKey, clockVo);
        intent.putExtra(AlarmReceiver.extraClockKey, bundle);
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Only clocks with status (flag) 1 are armed. A time already past is moved to the same time of
     * day today, with seconds cleared, or tomorrow if that has passed too.
     */
    public static void scheduleAlarm(Context context, AlarmClockEntity clock) {
        if (clock.getFlag() != 1) return;
        long time = clock.getTimeStamp();
        Calendar calendarAlarmTime = GregorianCalendar.getInstance();
        calendarAlarmTime.setTimeInMillis(time);
        Calendar calendarNow = GregorianCalendar.getInstance();
        // Example: a clock saved for 07:30 three days ago becomes 07:30:00 today when checked at
        // 07:00, and 07:30:00 tomorrow when checked at 09:00.
        if (time < calendarNow.getTimeInMillis()) {
            calendarAlarmTime.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
            calendarAlarmTime.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
            calendarAlarmTime.set(Calendar.DAY_OF_YEAR, calendarNow.get(Calendar.DAY_OF_YEAR));
            calendarAlarmTime.set(Calendar.SECOND, 0);
            if (calendarAlarmTime.before(calendarNow)) calendarAlarmTime.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The request code travels with the time so the PendingIntent matches the one cancelAlarm
        // looks up.
        setAlarm(context , new ClockVo(calendarAlarmTime , clock.getRequestCode()));
    }

    public static void setAlarm(Context context, ClockVo clockVo) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Calendar calendar = clockVo.calendar;
        PendingIntent pendingIntent = createPendingIntent(context, calendar, clockVo.requestCode);

        // Before Android 4.4 plain set fires at the exact time; from 4.4 the system may batch set,
        // hence setExact; from 6.0 setExactAndAllowWhileIdle also fires while the device is in
        // Doze.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, AlarmClockEntity clock) {
        // Only clocks whose flag is not 1 are cancelled; an enabled clock stays armed.
        if (clock.getFlag() == 1) return;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Intent intent = new Intent(context, AlarmReceiver.class);
        // PendingIntent matching ignores extras, so this bare intent with the clock's request code
        // finds the one createPendingIntent made; FLAG_NO_CREATE returns null instead of creating
        // one when none exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, clock.getRequestCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            am.cancel(pendingIntent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Also cancels any job whose id equals the clock's request code.
            if (jobScheduler != null ) jobScheduler.cancel(clock.getRequestCode());
        }
    }

    public static void setBootReceiverEnabled(Context context, boolean enable) {
        PackageManager pm = context.getPackageManager();
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        // DONT_KILL_APP keeps the app process running when the component state changes.
        if (enable)
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        else
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr == null ) return;
        mgr.cancelAll();
    }

    /**
     * Serializable so it can ride in the PendingIntent's Bundle and be read back by AlarmReceiver,
     * with the Calendar serialized along with it.
     */
    public static class ClockVo implements Serializable {
        public Calendar calendar;
        public int requestCode;

        public ClockVo(Calendar calendar, int requestCode) {
            this.calendar = calendar;
            this.requestCode = requestCode;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
