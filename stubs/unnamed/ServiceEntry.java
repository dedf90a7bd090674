// Stand-in for the MobTech SDK (not served by any registry): the SDK service class whose name
// unnamed/ServiceClassName exports. Nothing here starts it.
package unnamed;

public class ServiceEntry {
}
