// Stand-in for the Bluetooth scale SDK's Wi-Fi setup callback (the SDK is private and not served):
// the scale took the network and reports its address, which the app uses as its serial number.
package unnamed;

public interface ScaleCallback {
    void onScaleReady(String mac, PpDeviceModel device);
}
