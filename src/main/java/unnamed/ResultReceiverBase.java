/*
 * Result receiver that reposts each incoming send to the Handler of the thread that built it, so
 * onReceiveResult runs on that thread and not on the caller's. The constructor needs a Looper on
 * the current thread and throws RuntimeException without one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

public abstract class ResultReceiverBase extends IResultReceiver.Stub implements Handler.Callback {
    public Handler handler;

    public ResultReceiverBase() {
        if (Looper.myLooper() == null) {
            throw new RuntimeException();
        } else {
            handler = new Handler(Looper.myLooper(), this);
        }
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        // A what of 1 marks a result; the result code travels in arg1 and the bundle in obj.
        handler.obtainMessage(1, resultCode, 0, resultData).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            onReceiveResult(message.arg1, (Bundle) message.obj);
        }
        // Returning true marks every message as handled, including ones whose what is not 1.
        return true;
    }

    public abstract void onReceiveResult(int resultCode, Bundle resultData);
}
