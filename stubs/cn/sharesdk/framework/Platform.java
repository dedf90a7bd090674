// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: one sign-in platform (Facebook, LinkedIn). The sign-in
// services are not rebuilt: the platform's client counts as installed only when a run supplies the identity it signs
// in with, as the system property healthu.signIn.<name>=<openId>:<nickName>; showUser then authorizes that account
// and tells the listener, else it reports an error and the database holds no user.
package cn.sharesdk.framework;

public class Platform {
    /** Action code of showUser, passed to the listener. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform's own app is installed on the phone. */
    public boolean isClientValid() {
        return System.getProperty("healthu.signIn." + name) != null;
    }

    /** Whether an account is authorized. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to authorize without the platform's app; the stand-in has neither way. */
    public void SSOSetting(boolean disabled) {
    }

    /** Forgets the authorized account. */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
    }

    /** Authorizes and reads the user's profile; account is null for the user who signs in. */
    public void showUser(String account) {
        // The listener is called on the calling thread before showUser returns, and with an empty
        // result map, whereas ShareSDK calls back from a worker thread with the user's profile
        // fields in the map.
        String identity = System.getProperty("healthu.signIn." + name);
        if (identity != null) {
            String[] parts = identity.split(":", 2);
            db.userId = parts[0];
            db.userName = parts.length > 1 ? parts[1] : "";
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, new java.util.HashMap<>());
            }
        } else if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException(name + ": sign-in service not available"));
        }
    }
}
