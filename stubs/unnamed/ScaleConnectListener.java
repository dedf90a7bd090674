// Stand-in for the Bluetooth scale SDK's process-data callback (the SDK is private and not served):
// the live, not yet locked weight while someone stands on the scale.
package unnamed;

public interface ScaleConnectListener {
    void onScaleConnected(BodyBaseModel weight, PpDeviceModel device);
}
