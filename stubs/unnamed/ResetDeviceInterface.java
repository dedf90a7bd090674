// Stand-in for the Bluetooth scale SDK's factory-reset callback (the SDK is private and not served).
package unnamed;

public interface ResetDeviceInterface {
    void onResetSuccess();
}
