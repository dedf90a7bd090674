// Stand-in for the Bluetooth scale SDK's connection callback of the one-leg stand test (the SDK is
// private and not served).
package unnamed;

public interface MeasureConnectListener {
    void onConnected();

    void onConnectFailed();

    void onDisconnected();
}
