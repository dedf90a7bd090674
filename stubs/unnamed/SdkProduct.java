// Stand-in for the MobTech SDK (not served by any registry): a product (SDK module) that reports
// its version.
package unnamed;

public interface SdkProduct {
    String getVersionName();
}
