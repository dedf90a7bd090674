/*
 * Job service that re-arms the clocks by sending an explicit broadcast to the boot receiver; true
 * from onStartJob keeps the job marked running, and true from onStopJob asks for it to be
 * rescheduled.
 */
package com.dornenex.healthu.clock.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AlarmJobScheduler extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        sendBroadcast(new Intent(this, AlarmBootReceiver.class));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
