/*
 * Runs a client's connection state machine on a Looper thread. Each Message carries the connection
 * generation in arg1, a type in what and a status code in arg2. Messages from an older generation
 * are dropped, and any callback they carry is cancelled, so a late reply cannot disturb a newer
 * attempt. Current messages report a failure, handle a suspension, or deliver a queued
 * CallbackProxy once the client is in the needed state.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ClientHandler extends Handler {
    /**
     * The client each message is checked against: its generation counter, its state and its
     * listeners.
     */
    public GmsClient client;

    public ClientHandler(GmsClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.client.connectionGeneration.get() != message.arg1) {
            // Message belongs to an earlier connection attempt
            if (isCallbackMessage(message)) {
                cancelCallback(message);
            }
        } else if ((message.what != 1 && message.what != 7 && message.what != 4 && message.what != 5) || this.client.isConnecting()) {
            ConnectionResult connectionResult;
            if (message.what == 4) {
                GmsClient.setLastResult(this.client, new ConnectionResult(message.arg2));
                // With retry enabled and no retry made yet, the failure is not reported; moving to
                // state 3 leaves room for another attempt.
                if (GmsClient.isRetryEnabled(this.client) && !GmsClient.hasRetried(this.client)) {
                    GmsClient.setState(this.client, 3, null);
                } else if (GmsClient.getLastResult(this.client) != null) {
                    connectionResult = GmsClient.getLastResult(this.client);
                    this.client.connectionListener.onConnectionResult(connectionResult);
                    this.client.onConnectionFailed(connectionResult);
                } else {
                    // Code 8 is reported when no earlier result was stored.
                    connectionResult = new ConnectionResult(8);
                    this.client.connectionListener.onConnectionResult(connectionResult);
                    this.client.onConnectionFailed(connectionResult);
                }
            } else if (message.what == 5) {
                if (GmsClient.getLastResult(this.client) != null) {
                    connectionResult = GmsClient.getLastResult(this.client);
                    this.client.connectionListener.onConnectionResult(connectionResult);
                    this.client.onConnectionFailed(connectionResult);
                } else {
                    connectionResult = new ConnectionResult(8);
                    this.client.connectionListener.onConnectionResult(connectionResult);
                    this.client.onConnectionFailed(connectionResult);
                }
            } else if (message.what == 3) {
                int i = message.arg2;
                Object obj = message.obj;
                // A PendingIntent in obj rides along with the code so a listener can start a
                // resolution; any other obj is dropped.
                connectionResult = new ConnectionResult(i, obj instanceof PendingIntent ? (PendingIntent) obj : null);
                this.client.connectionListener.onConnectionResult(connectionResult);
                this.client.onConnectionFailed(connectionResult);
            } else if (message.what == 6) {
                // State 5 is set before either listener runs, and replaceState is called with 5
                // and 1 only after both have seen the cause code in arg2.
                GmsClient.setState(this.client, 5, null);
                if (GmsClient.getCallbacks(this.client) != null) {
                    GmsClient.getCallbacks(this.client).onConnectionSuspended(message.arg2);
                }
                this.client.onConnectionSuspended(message.arg2);
                GmsClient.replaceState(this.client, 5, 1, null);
            } else if (message.what != 2 || this.client.isConnected()) {
                // Type 2 reaches here only when connected, and types 1 and 7 only when connecting.
                // Their CallbackProxy is delivered and nothing is logged.
                if (isCallbackMessage(message)) {
                    ((CallbackProxy) message.obj).deliver();
                    return;
                }
                int i2 = message.what;
                // Capacity 45 fits the 34-character prefix plus the longest int, 11 characters
                // with its sign.
                StringBuilder stringBuilder = new StringBuilder(45);
                stringBuilder.append("Don't know how to handle message: ");
                stringBuilder.append(i2);
                Log.wtf("GmsClient", stringBuilder.toString(), new Exception());
            } else {
                cancelCallback(message);
            }
        } else {
            cancelCallback(message);
        }
    }

    /**
     * True for types 1, 2 and 7, the ones handled as carrying a CallbackProxy in obj.
     */
    public static boolean isCallbackMessage(Message message) {
        boolean z = true;
        if (!(message.what == 2 || message.what == 1)) {
            if (message.what != 7) {
                z = false;
            }
        }
        return z;
    }

    public static void cancelCallback(Message message) {
        CallbackProxy callbackProxy = (CallbackProxy) message.obj;
        callbackProxy.cancel();
    }
}
