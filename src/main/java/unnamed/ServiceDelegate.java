/*
 * Forwards service lifecycle calls to the wrapped MobACService's a overloads. It also exposes a
 * binder that passes every incoming request to the RemoteRequestHandler singleton and returns that
 * handler's reply.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.mob.MobACService;

public class ServiceDelegate {
    public final RemoteStub binder = new RemoteStub() {
        @Override
        public RemoteMessage onRequest(RemoteMessage message) throws RemoteException {
            return RemoteRequestHandler.getInstance().handle(message);
        }
    };
    public MobACService service;

    public ServiceDelegate(MobACService service) {
        this.service = service;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return service.a(intent, flags, startId);
    }

    public IBinder getBinder() {
        return binder;
    }

    public boolean onUnbind(Intent intent) {
        return service.a(intent);
    }

    /**
     * Any Throwable from initialization, errors included, goes to ErrorReporter instead of
     * propagating to the caller.
     */
    public void initSdk() {
        try {
            MobSdkInitializer.init(service.getApplicationContext());
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
    }
}
