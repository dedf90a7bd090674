/*
 * Reports the product's version name from SdkInfo and a fixed version code of 20004.
 */
package unnamed;

public class VersionInfo2 implements SdkProduct, SdkComponent {

    @Override
    public String getVersionName() {
        return SdkInfo.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return 20004;
    }
}
