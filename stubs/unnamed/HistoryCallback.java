// Stand-in for the Bluetooth scale SDK's offline-history callback (the SDK is private and not served).
// One call per stored reading (date "yyyy-MM-dd HH:mm:ss"), then one with isFinished true.
package unnamed;

public interface HistoryCallback {
    void onHistoryData(BodyMeasurement measurement, boolean isFinished, String date);
}
