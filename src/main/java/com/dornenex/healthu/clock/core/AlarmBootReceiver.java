/*
 * Reacts to any broadcast it receives, whatever its action, by asking the boot service to start if
 * any alarm clocks are stored.
 */
package com.dornenex.healthu.clock.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String s = "AlarmBootReceiver " + intent.getAction();
        }
        AlarmBootService.startServiceIfEnabled(context);
    }

}
