// Stand-in for the Bluetooth scale SDK's protocol filter (the SDK is private and not served): holds
// the listeners the app hands to PpScaleController.Builder.setBleConnectCallbacks; the stand-in scale
// session (StandInScale) calls them.
package unnamed;

public class BleConnectCallbacks {
    ScaleConnectListener scaleConnectListener;
    ScaleDataListener scaleDataListener;
    HistoryCallback historyCallback;
    BleConnectListener connectListener;
    MeasureConnectListener measureConnectListener;
    MeasureStateListener measureStateListener;
    MeasureValueListener valueListener;
    ScaleCallback callback;
    ResetDeviceInterface resetDeviceInterface;

    public void setScaleConnectListener(ScaleConnectListener listener) {
        scaleConnectListener = listener;
    }

    public void setScaleDataListener(ScaleDataListener listener) {
        scaleDataListener = listener;
    }

    public void addHistoryCallback(HistoryCallback callback) {
        historyCallback = callback;
    }

    public void setConnectListener(BleConnectListener listener) {
        connectListener = listener;
    }

    public void setConnectListener(MeasureConnectListener listener) {
        measureConnectListener = listener;
    }

    public void setMeasureStateListener(MeasureStateListener listener) {
        measureStateListener = listener;
    }

    public void setValueListener(MeasureValueListener listener) {
        valueListener = listener;
    }

    public void setCallback(ScaleCallback callback) {
        this.callback = callback;
    }

    public void setResetDeviceInterface(ResetDeviceInterface resetDeviceInterface) {
        this.resetDeviceInterface = resetDeviceInterface;
    }
}
