// Stand-in for the MobTech SDK (not served by any registry): a component that reports its version
// code.
package unnamed;

public interface SdkComponent {
    int getVersionCode();
}
