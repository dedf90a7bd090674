// Stand-in for the Bluetooth scale SDK's controller (the SDK is private and not served). Bluetooth
// is not rebuilt: searches and connections go to the in-process fake scales of StandInScale. As in
// the SDK, there is one scale session per process: the controller built (or started) last receives
// the events, and any controller can stop or disconnect the session.
package unnamed;

import android.content.Context;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.List;

public class PpScaleController {
    final Builder builder;

    PpScaleController(Builder builder) {
        this.builder = builder;
    }

    public static boolean isBluetoothEnabled() {
        return StandInScale.isBluetoothOn();
    }

    /** Whether a search can start; the stand-in has no permissions to check, only the Bluetooth switch. */
    public static boolean isReady() {
        return StandInScale.isBluetoothOn();
    }

    public static void setDebug(boolean debug) {
        StandInScale.debug = debug;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void start() {
        startSearch();
    }

    public void startSearch() {
        StandInScale.search(this);
    }

    /** @param fromSwitch whether the search follows a Bluetooth switch change; the stand-in searches the same way. */
    public void startSearch(boolean fromSwitch) {
        StandInScale.search(this);
    }

    public void stopSearch() {
        StandInScale.stopSearch();
    }

    public void stop() {
        StandInScale.stopSearch();
        StandInScale.disconnect();
    }

    public void release() {
        stop();
    }

    public void disconnect() {
        StandInScale.disconnect();
    }

    public boolean isConnected() {
        return StandInScale.connected() != null;
    }

    public void resetDevice() {
        StandInScale.resetDevice();
    }

    /**
     * Reads the connected Wi-Fi scale's network and serial number (a Wi-Fi scale's serial number is
     * its address, as in the Wi-Fi setup callback); false when no scale is connected.
     */
    public boolean getWifiInfo(WifiInfoListener listener) {
        StandInScale.Device device = StandInScale.connected();
        if (device == null) {
            return false;
        }
        listener.onWifiInfo(device.wifiSsid, device.wifiPassword, device.mac);
        return true;
    }

    /** Points the connected Wi-Fi scale at another server address; false when no scale is connected. */
    public boolean setServerIp(String ip) {
        StandInScale.Device device = StandInScale.connected();
        if (device != null) {
            device.serverIp = ip;
        }
        return device != null;
    }

    /** Points the connected Wi-Fi scale at another server domain name; false when no scale is connected. */
    public boolean setServerDns(String domain) {
        StandInScale.Device device = StandInScale.connected();
        if (device != null) {
            device.serverDns = domain;
        }
        return device != null;
    }

    /** Makes the connected Wi-Fi scale forget its network; false when no scale is connected. */
    public boolean clearWifiSsid() {
        StandInScale.Device device = StandInScale.connected();
        if (device != null) {
            device.wifiSsid = null;
            device.wifiPassword = null;
        }
        return device != null;
    }

    public static class Builder {
        final Context context;
        List<String> deviceList;
        BleOptions options = new BleOptions.Builder().build();
        PPUserModel userModel;
        BleStateListener stateListener;
        BleConnectCallbacks callbacks = new BleConnectCallbacks();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBleOptions(BleOptions options) {
            this.options = options;
            return this;
        }

        /** Addresses of the scales to connect; null or empty connects any scale. */
        public Builder setDeviceList(List<String> addresses) {
            this.deviceList = addresses;
            return this;
        }

        public Builder setUserModel(PPUserModel userModel) {
            this.userModel = userModel;
            return this;
        }

        public Builder setBleStateListener(BleStateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public Builder setBleConnectCallbacks(BleConnectCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public PpScaleController build() {
            PpScaleController controller = new PpScaleController(this);
            StandInScale.attach(controller);
            return controller;
        }
    }
}
