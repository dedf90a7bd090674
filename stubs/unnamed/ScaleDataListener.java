// Stand-in for the Bluetooth scale SDK's lock-data callback (the SDK is private and not served): a
// locked reading; it is final once its heart rate is done (BodyBaseModel.isHeartRateEnded()).
package unnamed;

public interface ScaleDataListener {
    void onDataReceived(BodyMeasurement measurement, PpDeviceModel device);
}
