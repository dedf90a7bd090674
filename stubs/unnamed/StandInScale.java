// Stand-in for the scale hardware behind the Bluetooth scale SDK (neither is served): a registry of
// in-process fake scales and the one scale session the SDK keeps per process. A run or a test
// registers a scale and pushes its readings; PpScaleController searches, connects and hands the
// readings to the listeners the app registered. Callbacks run on the thread that calls in.
package unnamed;

import android.text.TextUtils;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.ArrayList;
import java.util.List;

public final class StandInScale {
    static boolean debug;
    private static final List<Device> devices = new ArrayList<>();
    private static boolean bluetoothOn = true;
    private static PpScaleController current;
    private static boolean searching;
    private static Device connected;

    private StandInScale() {
    }

    /** Puts a scale in range; a running search connects it at once when it passes the filters. */
    public static Device register(String mac, String name, String scaleType) {
        Device device = new Device(mac, name, scaleType);
        devices.add(device);
        connectFirstMatch();
        return device;
    }

    /** Removes every scale and ends the session (between runs). */
    public static void clear() {
        devices.clear();
        current = null;
        searching = false;
        connected = null;
        bluetoothOn = true;
    }

    /** Turns the phone's Bluetooth on or off; off drops the connection. */
    public static void setBluetoothOn(boolean on) {
        bluetoothOn = on;
        if (!on) {
            searching = false;
            disconnect();
        }
        BleStateListener listener = current == null ? null : current.builder.stateListener;
        if (listener != null) {
            listener.onSwitchStateChanged(on ? PPBleSwitchState.PPBleSwitchStateOn : PPBleSwitchState.PPBleSwitchStateOff);
        }
    }

    static boolean isBluetoothOn() {
        return bluetoothOn;
    }

    static Device connected() {
        return connected;
    }

    static void attach(PpScaleController controller) {
        current = controller;
    }

    static void search(PpScaleController controller) {
        current = controller;
        if (!bluetoothOn) {
            return;
        }
        // Like the search in the app's copy of the SDK (BleSearchManager), a new search first drops
        // the scale that is connected.
        disconnect();
        searching = true;
        log("search");
        workState(PPBleWorkState.PPBleWorkStateSearching);
        connectFirstMatch();
    }

    static void stopSearch() {
        if (searching) {
            searching = false;
            workState(PPBleWorkState.PPBleStateSearchCanceled);
        }
    }

    static void disconnect() {
        if (connected != null) {
            log("disconnect " + connected.mac);
            connected = null;
            workState(PPBleWorkState.PPBleWorkStateDisconnected);
            BleConnectCallbacks callbacks = callbacks();
            if (callbacks != null && callbacks.measureConnectListener != null) {
                callbacks.measureConnectListener.onDisconnected();
            }
        }
    }

    static void resetDevice() {
        BleConnectCallbacks callbacks = callbacks();
        if (connected != null && callbacks != null && callbacks.resetDeviceInterface != null) {
            callbacks.resetDeviceInterface.onResetSuccess();
        }
    }

    /** The scale must be the one asked for in the options, or in the device list when that is not empty. */
    static boolean matches(PpScaleController.Builder builder, Device device) {
        String address = builder.options.getDeviceAddress();
        if (!TextUtils.isEmpty(address)) {
            return address.equals(device.mac);
        }
        return builder.deviceList == null || builder.deviceList.isEmpty() || builder.deviceList.contains(device.mac);
    }

    private static void connectFirstMatch() {
        if (!searching || connected != null || current == null) {
            return;
        }
        PpScaleController.Builder builder = current.builder;
        for (Device device : devices) {
            if (matches(builder, device)) {
                // the search goes on, as a scanning SDK's does: other scales in range still report
                log("connect " + device.mac);
                workState(PPBleWorkState.PPBleWorkStateConnecting);
                connected = device;
                workState(PPBleWorkState.PPBleWorkStateConnected);
                BleConnectCallbacks callbacks = builder.callbacks;
                if (callbacks.connectListener != null) {
                    callbacks.connectListener.onConnectSuccess();
                }
                if (callbacks.measureConnectListener != null) {
                    callbacks.measureConnectListener.onConnected();
                }
                if (builder.options.getFeatures() == BleOptions.ScaleFeatures.FEATURES_CONFIG_WIFI) {
                    device.wifiSsid = builder.options.getSsid();
                    device.wifiPassword = builder.options.getPassword();
                    if (callbacks.callback != null) {
                        callbacks.callback.onScaleReady(device.mac, device.model());
                    }
                }
                return;
            }
        }
    }

    private static void workState(PPBleWorkState state) {
        BleStateListener listener = current == null ? null : current.builder.stateListener;
        if (listener != null) {
            listener.onWorkStateChanged(state);
        }
    }

    private static BleConnectCallbacks callbacks() {
        return current == null ? null : current.builder.callbacks;
    }

    private static void log(String msg) {
        if (debug) {
            Logger.d("StandInScale: " + msg);
        }
    }

    /** One fake scale. Its readings reach the app while it is connected or a search finds it. */
    public static final class Device {
        public final String mac;
        public final String name;
        public final String scaleType;
        /** The network handed over by a Wi-Fi setup connection. */
        public String wifiSsid;
        public String wifiPassword;
        /** The server the scale sends its readings to, as set in developer mode. */
        public String serverIp;
        public String serverDns;

        Device(String mac, String name, String scaleType) {
            this.mac = mac;
            this.name = name;
            this.scaleType = scaleType;
        }

        PpDeviceModel model() {
            return new PpDeviceModel(mac, name, scaleType);
        }

        /** Connected, or in range of a search whose filters it passes. */
        private BleConnectCallbacks link() {
            boolean found = searching && current != null && matches(current.builder, this);
            return connected == this || found ? callbacks() : null;
        }

        private PPUserModel user() {
            PPUserModel user = current.builder.userModel;
            return user != null ? user : new PPUserModel.b().a();
        }

        /** A live weight that is not locked yet. */
        public boolean weigh(double weightKg) {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.scaleConnectListener == null) {
                return false;
            }
            callbacks.scaleConnectListener.onScaleConnected(
                    new BodyBaseModel(weightKg, 0, scaleType, user(), name, current.builder.options.getUnitType()), model());
            return true;
        }

        /** A locked, final reading. */
        public boolean lock(double weightKg, int impedance) {
            return lock(weightKg, impedance, 0, true);
        }

        /** A locked reading; with heartRateEnded false the scale is still measuring the heart rate. */
        public boolean lock(double weightKg, int impedance, int heartRate, boolean heartRateEnded) {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.scaleDataListener == null) {
                return false;
            }
            BodyMeasurement measurement = measurement(weightKg, impedance);
            measurement.setHeartRate(heartRate);
            measurement.setHeartRateEnded(heartRateEnded);
            callbacks.scaleDataListener.onDataReceived(measurement, model());
            return true;
        }

        /** One reading stored on the scale while the app was away; date is "yyyy-MM-dd HH:mm:ss". */
        public boolean history(double weightKg, int impedance, String date) {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.historyCallback == null) {
                return false;
            }
            callbacks.historyCallback.onHistoryData(measurement(weightKg, impedance), false, date);
            return true;
        }

        public boolean historyEnd() {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.historyCallback == null) {
                return false;
            }
            callbacks.historyCallback.onHistoryData(null, true, null);
            return true;
        }

        /** One-leg stand test: the user stands on one leg and the clock starts. */
        public boolean startTiming() {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.measureStateListener == null) {
                return false;
            }
            callbacks.measureStateListener.onStartTiming();
            return true;
        }

        /** One-leg stand test: the running time in tenths of a second; end marks the final time. */
        public boolean timing(int tenths, boolean end) {
            BleConnectCallbacks callbacks = link();
            if (callbacks == null || callbacks.valueListener == null) {
                return false;
            }
            if (end) {
                callbacks.valueListener.onMeasureEnd(tenths);
            } else {
                callbacks.valueListener.onValueChanged(tenths);
            }
            return true;
        }

        private BodyMeasurement measurement(double weightKg, int impedance) {
            return new BodyMeasurement(weightKg, impedance, scaleType, user(), name, current.builder.options.getUnitType());
        }
    }
}
