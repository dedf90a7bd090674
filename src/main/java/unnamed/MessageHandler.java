/*
 * Runs on the Looper passed to the constructor and forwards two message ids to static
 * ApiClientHost methods on the stored host: what 1 resumes it and what 2 reconnects it. Any other
 * id leaves the host untouched.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    public ApiClientHost host;

    public MessageHandler(ApiClientHost host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ApiClientHost.resume(this.host);
                return;
            case 2:
                ApiClientHost.reconnect(this.host);
                return;
            default:
                int i = message.what;
                StringBuilder stringBuilder = new StringBuilder(31);
                stringBuilder.append("Unknown message id: ");
                stringBuilder.append(i);
                stringBuilder.toString();
                return;
        }
    }
}
