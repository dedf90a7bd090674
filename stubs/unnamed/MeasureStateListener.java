// Stand-in for the Bluetooth scale SDK's one-leg stand test state callback (the SDK is private and not served).
package unnamed;

public interface MeasureStateListener {
    void onMeasureFailed();

    void onStartTiming();

    void onStopped();
}
