// Stand-in for the Bluetooth scale SDK's one-leg stand test time callback, in tenths of a second
// (the SDK is private and not served).
package unnamed;

public interface MeasureValueListener {
    void onValueChanged(int tenths);

    void onMeasureEnd(int tenths);
}
