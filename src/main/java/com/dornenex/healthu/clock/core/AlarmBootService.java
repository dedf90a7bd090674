/*
 * Short-lived service that re-arms the stored alarm clocks, for example when the boot receiver
 * starts it. startServiceIfEnabled starts it only when clocks exist and no instance is marked
 * running; onCreate puts it in the foreground and sets the running flag, onStartCommand schedules
 * every clock through AlarmClockHelper and enables the boot receiver, and onDestroy clears the
 * flag.
 */
package com.dornenex.healthu.clock.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.activity.SplashActivity;

import java.util.List;

import unnamed.AlarmClockEntity;
import unnamed.AlarmClockRepository;

public class AlarmBootService extends Service {

    /**
     * Static so startServiceIfEnabled can read it without an instance; true from onCreate until
     * onDestroy, which keeps a second start from being issued while one instance is alive.
     */
    public static boolean running = false;
    public NotificationManager notificationManager;

    /**
     * A service started with startForegroundService must call startForeground soon after, so from
     * Android 8 this posts a minimal notice on a low-importance channel hidden from the lock
     * screen; earlier versions do nothing here.
     */
    public final void startForegroundNotice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent nfIntent = new Intent(this, SplashActivity.class);
                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentIntent(
                                PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE))
                        .setSmallIcon(R.mipmap.ic_launcher_small)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setWhen(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = null;
                    mChannel = new NotificationChannel("1", "1", NotificationManager.IMPORTANCE_MIN);
                    mChannel.enableLights(false);
                    mChannel.setShowBadge(false);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(mChannel);
                    builder.setChannelId("1");
                }
                Notification ql_notice = builder.build();
                ql_notice.defaults = Notification.DEFAULT_SOUND;
                startForeground(1, ql_notice);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager != null) notificationManager.cancel(1);
                }
            } catch (Exception e) {
                // A failure is only printed and the service goes on without a foreground notice.
                e.printStackTrace();

            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<AlarmClockEntity> clockEntities = AlarmClockRepository.queryAll();
        // The work is done here at once, so the service stops as soon as it returns. With no clocks,
        // nothing is scheduled and the boot receiver is left as it was.
        stopSelf();
        if (clockEntities == null || clockEntities.isEmpty()) return super.onStartCommand(intent, flags, startId);

        for (AlarmClockEntity clock : clockEntities) {
            // scheduleAlarm skips clocks whose flag is not 1, so every stored clock can be passed
            // in.
            AlarmClockHelper.scheduleAlarm(this, clock);
        }
        // Enabling the receiver lets the clocks be re-armed by its next broadcast.
        AlarmClockHelper.setBootReceiverEnabled(this, true);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (running) {
            running = false;
        }
    }

    public static void startServiceIfEnabled(Context context) {
        if (context == null) return;
        List<AlarmClockEntity> clockEntities = AlarmClockRepository.queryAll();
        if (clockEntities.isEmpty()) return;
        Intent intent = new Intent(context, AlarmBootService.class);
        try {
            // From Android 8 a background start has to go through startForegroundService, which is
            // why onCreate calls startForegroundNotice.
            if (!running) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Exception ignored) {
            // A refused start is printed and otherwise ignored; the clocks stay unscheduled until
            // the next trigger.
            ignored.printStackTrace();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
