// Stand-in for the MobTech SDK (not served by any registry): MobACService, the SDK's app-to-app
// service. unnamed/ServiceDelegate forwards its start and unbind calls to it by the short names of
// the SDK's build: a(Intent, int, int) answers a start (not sticky: nothing is redone after the
// process dies) and a(Intent) an unbind (no rebind is wanted).
package com.mob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MobACService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int a(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public boolean a(Intent intent) {
        return false;
    }
}
