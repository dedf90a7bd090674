/*
 * Callback that ends a connection attempt. A null result, error code 10 and any other non-zero
 * code all set the client state to 1. Code 10 then throws. Other non-zero codes report a
 * ConnectionResult carrying extras' "pendingIntent". With code 0, a failed isReady sets state 1
 * and reports code 8.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.ConnectionResult;

public abstract class ResultTask3 extends ClientCallback {
    public Bundle extras;
    public int errorCode;
    public ConnectionClient client;

    public abstract void onConnectionFailed(ConnectionResult result);

    public abstract boolean isReady();

    @BinderThread
    public ResultTask3(ConnectionClient connectionClient, int errorCode, Bundle extras) {
        super(connectionClient, true);
        this.client = connectionClient;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override
    public final void deliverResult(Object result) {
        if (result == null) {
            ConnectionClient.updateState(client, 1, null);
        } else {
            int resultCode = this.errorCode;
            switch(resultCode) {
                case 0:
                    if (!this.isReady()) {
                        ConnectionClient.updateState(client, 1, null);
                        this.onConnectionFailed(new ConnectionResult(8, null));
                    }
                    break;
                case 10:
                    ConnectionClient.updateState(client, 1, null);
                    // State is reset before throwing so the client is not left mid-connection.
                    throw new IllegalStateException("A fatal developer error has occurred. Check the logs for further information.");
                default:
                    ConnectionClient.updateState(client, 1, null);
                    // With no extras, the failure carries a null PendingIntent.
                    PendingIntent pendingIntent = this.extras != null ? (PendingIntent)this.extras.getParcelable("pendingIntent") : null;
                    this.onConnectionFailed(new ConnectionResult(this.errorCode, pendingIntent));
            }
        }
    }
}
