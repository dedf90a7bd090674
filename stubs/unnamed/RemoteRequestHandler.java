// Stand-in for the MobTech SDK (not served by any registry): answers requests from other apps. No
// request kinds are known here, so there is no answer (null).
package unnamed;

public class RemoteRequestHandler {

    private static final RemoteRequestHandler INSTANCE = new RemoteRequestHandler();

    public static RemoteRequestHandler getInstance() {
        return INSTANCE;
    }

    public RemoteMessage handle(RemoteMessage message) {
        return null;
    }
}
