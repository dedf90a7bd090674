// Stand-in for the MobTech SDK (not served by any registry): marks an SDK service class
// (unnamed/DeviceIdProvider).
package unnamed;

public interface SdkService {
}
