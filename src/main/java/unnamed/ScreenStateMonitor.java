/*
 * start creates and registers a receiver for the screen-on, screen-off and user-present
 * broadcasts, and routes each one to a listener method; unregister removes it. Calls must come in
 * pairs: each start should be followed by unregister on the same context before that context is
 * destroyed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen goes on or off and when the user unlocks it, while started.
 */
public class ScreenStateMonitor {

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public final Context context;
    public BroadcastReceiver receiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
    }

    public void start(final ScreenListener listener) {
        // start overwrites the receiver field, so call unregister first; otherwise the earlier
        // receiver stays registered and can no longer be removed here.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onUserPresent();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // The field is cleared so a second unregister does nothing instead of throwing
            // IllegalArgumentException.
            receiver = null;
        }
    }
}
