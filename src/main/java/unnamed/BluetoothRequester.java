/*
 * Asks the user to turn Bluetooth on through the system dialog; the activity learns the user's
 * answer in onActivityResult, matched by the request code it passed in.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Asks the user to switch Bluetooth on; the answer comes back to the activity's onActivityResult
 * under requestCode.
 */
public class BluetoothRequester {

    public static void requestEnable(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }
}
