// Stand-in for the MobTech SDK (not served by any registry): a message between apps through the
// SDK's service binder (unnamed/ServiceDelegate).
package unnamed;

public class RemoteMessage {
}
