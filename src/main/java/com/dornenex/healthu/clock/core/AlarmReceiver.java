/*
 * Handles an alarm firing. It reads the ClockVo that AlarmClockHelper put in the intent, re-arms
 * the same clock at once for the time it carries, one day on, then vibrates, asks the sound pool
 * on the main thread to load a raw sound and posts a notification that opens the app. Because each
 * firing schedules the next, the chain runs daily until cancelAlarm removes the PendingIntent.
 */
package com.dornenex.healthu.clock.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.activity.SplashActivity;

import unnamed.SoundPoolManager;

public class AlarmReceiver extends BroadcastReceiver {

    public static String extraClockKey = "EXTRA_CLOCK";
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Expects the Bundle written by createPendingIntent; without it the next line throws.
        Bundle bundle = intent.getBundleExtra(extraClockKey);
        AlarmClockHelper.ClockVo clockVo = (AlarmClockHelper.ClockVo) bundle.getSerializable(extraClockKey);
        if (clockVo == null) return;
        // Example: a firing at 07:30 Monday carries 07:30 Tuesday, and setAlarm builds the next
        // PendingIntent carrying 07:30 Wednesday.
        AlarmClockHelper.setAlarm(context, clockVo);
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null && mVibrator.hasVibrator()) {
            // With amplitude control the waveform alternates off and on durations in ms, 1900 ms
            // in total, at full amplitude 255 and plays once (repeat index -1); otherwise a single
            // 3-second buzz is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mVibrator.hasAmplitudeControl()) {
                long pattern[] = {0, 400, 200, 1000, 0, 150, 0, 150};
                int n5[] = {0, 255, 0, 255, 0, 255, 0, 255};
                mVibrator.vibrate(VibrationEffect.createWaveform(pattern, n5, -1));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(1000 * 3, 1));
            } else {
                mVibrator.vibrate(1000 * 3);
            }
        }
        // Drops anything still queued on this handler so only one load is pending.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                SoundPoolManager.getInstance(context).load(R.raw.lockdata);
            }
        });
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr == null) return;
        // One channel for all reminders, created on the first firing and updated afterwards.
        String id = "alarm_clock";
        String title = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = mgr.getNotificationChannel(id);
            if (channel == null) {
                channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_LOW);
            }
            channel.setDescription("");
            channel.setBypassDnd(true);
            channel.setShowBadge(true);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mgr.createNotificationChannel(channel);
        }

        // use the activity from the main app
        PendingIntent mainAppIntent = PendingIntent.getActivity(context, 17,
                new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification alarmNotification = new NotificationCompat.Builder(context, id)
                .setSmallIcon(R.mipmap.ic_launcher_small)
                .setAutoCancel(false)
                .setTicker("")
                .setContentTitle(title)
                .setContentText(context.getString(R.string.unit_convert_weight_hint))
                .setContentIntent(mainAppIntent)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        // The clock's request code is the notification id, so each clock has one notification that
        // is replaced when it fires again.
        mgr.notify(clockVo.getRequestCode(), alarmNotification);
    }
}
