/*
 * Drives one BLE scale connection. connect registers this object as listener on the client for a
 * device; callbacks then report connection status (onConnectionStatus), GATT profile results
 * (onOperationResult) and found notify or write characteristics (onNotifyReady, onWriteReady).
 * Those callbacks fill currentDevice, serviceUuid and characteristicUuid. Every command method
 * rebuilds a ScaleOperation from that shared state and does nothing while currentDevice is null.
 * The connecting flag refuses overlapping connect calls until a callback clears it. Notification
 * bytes are routed to the BleManager according to device-type bits in options.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.UUID;

public class ScaleConnector extends BaseScaleController implements ResultListener, ProtocolCallback, WriteListener {

    /**
     * The shared BleManager singleton. It receives parsed bytes and device models from the notify,
     * write and read callbacks.
     */
    public BleManager dataManager;
    public ua0 client;

    /**
     * The device that commands and reads target. It is set when a connect attempt starts and again
     * from pendingDevice on status 16. Disconnect statuses clear it only while a state listener is
     * set.
     */
    public SearchResult currentDevice;
    /**
     * Holds the device of the latest attempt so that status 16 can restore it into currentDevice,
     * even if currentDevice was cleared in between.
     */
    public SearchResult pendingDevice;
    public PPUserModel userModel;
    public WorkStateListener stateListener;
    public BleOptions options;
    public BleConnection.ConnectCallback connectCallback;
    /**
     * The service and characteristic that later command operations write to. They come from
     * onWriteReady, or from onNotifyReady for device types with the status flag.
     */
    public UUID serviceUuid;
    public UUID characteristicUuid;
    /**
     * True from the start of a connect attempt until a status, profile or characteristic callback
     * resets it. While true, connect returns early.
     */
    public boolean connecting = false;
    /**
     * While true, setOptionsAndReconnect changes neither the status nor the connection.
     */
    public boolean locked = false;

    public final BleConnectOptions connectOptions;

    public ScaleConnector() {
        // Builds the connect options once, with four fixed values, and every connect call reuses
        // them.
        BleConnectOptions.b builder = new BleConnectOptions.b();
        builder.a(5);
        builder.b(7000);
        builder.c(5);
        builder.d(7000);
        this.connectOptions = builder.a();

        this.dataManager = BleManager.getInstance();
        // Hands this connector to the shared manager during construction, before setOptions,
        // setClient or any listener setter has run.
        this.dataManager.connect(this);
    }

    public void connect(SearchResult searchResult, BleConnection.ConnectCallback callback) {
        // Devices with an empty name, or a name in IGNORED_NAMES, are skipped before any state
        // changes.
        if (searchResult != null
                && (TextUtils.isEmpty(searchResult.b())
                || DeviceConstants.Lists.IGNORED_NAMES.contains(searchResult.b()))) {
            return;
        }
        DebugLog.info("isConnecting = " + this.connecting);
        // Refuses a second attempt while one is in flight, so two devices are never being
        // connected at once through this object.
        if (this.connecting) {
            return;
        }
        this.connecting = true;
        if (this.stateListener != null) {
            this.stateListener.onWorkStateChanged(PPBleWorkState.PPBleWorkStateConnecting);
        }
        if (this.client == null) return;
        // The callback passed in hears onConnect when the attempt starts. The stored
        // connectCallback hears onConnect again when status 16 arrives.
        if (callback != null) {
            callback.onConnect();
        }
        this.client.a();
        DebugLog.info("连接状态 " + this.isDeviceConnected(searchResult.a()));
        // Only a device that the client does not report in state 2 is connected. For an already
        // connected address, currentDevice and pendingDevice keep their previous values.
        if (!this.isDeviceConnected(searchResult.a())) {
            this.currentDevice = searchResult;
            this.pendingDevice = searchResult;
            // Issues three client calls for the address, the first with the shared connect
            // options, each with this object as listener.
            this.client.a(searchResult.a(), this.connectOptions, this);
            this.client.a(searchResult.a(), this);
            this.client.b(searchResult.a(), this);
        }
    }

    @Override
    public void disconnect() {
        // With no current device there is nothing to release, so only the connecting flag is
        // reset.
        if (this.currentDevice == null) {
            this.connecting = false;
        } else {
            DebugLog.info("disconnect device start");
            // Most devices get a delayed client disconnect. Names in DIRECT_DISCONNECT_NAMES,
            // device types with the status bit, and the name "Kitchen Scale" go through
            // disconnectWifi instead. This test needs options to be set.
            if (!DeviceConstants.Lists.DIRECT_DISCONNECT_NAMES.contains(this.currentDevice.b())
                    && !DeviceStatusUtil.hasStatusBit(this.options.getDeviceType())
                    && !this.currentDevice.b().equals("Kitchen Scale")) {
                this.scheduleDisconnect();
            }
            else {
                disconnectWifi();
            }
        }
    }

    public void disconnectWifi() {
        if (this.currentDevice != null) {
            DebugLog.info("disconnect wifi device start");
            // Builds an operation without protocol or device type, in wifi mode, only to run its
            // disconnectWifi step.
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            ScaleOperation operation = builder.build();
            operation.setWifiMode(true);
            operation.disconnectWifi();
        }
    }

    public boolean isCurrentConnected() {
        // Returns false without a client or current device. Otherwise client state 2 counts as
        // connected, the same test isDeviceConnected uses.
        if (this.client != null && this.currentDevice != null) {
            DebugLog.info(" address =  " + this.currentDevice.a() + "connect state " + this.client.b(this.currentDevice.a()));
            return this.client.b(this.currentDevice.a()) == 2;
        } else return false;
    }

    public void sendTextCommand(String command) {
        // Each command method builds a fresh operation from currentDevice, the stored UUIDs, the
        // client and options, so options must be set once a device is current. Wifi mode is false
        // for the text, query, sync, reset and payload commands, and true for startDataRequest and
        // startScaleMode.
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.protocol().sendText(command);
        }
    }

    @Override
    public void startDataRequest() {
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(true);
            operation.start();
        }
    }

    public void startScaleMode() {
        // The status is stored on options even when no device is current. In that case the
        // operation below is skipped.
        if (this.options != null) {
            this.options.setStatus(19);
        }
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(true);
            operation.startScale();
        }
    }

    public void sendQueryCommand() {
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.protocol().sendQuery();
        }
    }

    public void sendSyncCommand() {
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.protocol().sendSync();
        }
    }

    public void sendResetCommand() {
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.protocol().sendReset();
        }
    }

    @Override
    public void setOptionsAndReconnect(int status) {
        if (locked) return;

        if (this.options != null) {
            this.options.setStatus(status);
        }
        // Reconnects only a known device that the client does not report in state 2, reusing the
        // stored connectCallback. Because connect checks the flag, nothing happens while an
        // attempt is still in flight.
        if (this.currentDevice != null && !this.isDeviceConnected(this.currentDevice.a())) {
            this.connect(this.currentDevice, this.connectCallback);
        }
    }

    public void sendPayload(String payload) {
        if (this.currentDevice != null) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(this.serviceUuid);
            builder.setCharacteristicUuid(this.characteristicUuid);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.protocol().sendPayload(payload);
        }
    }

    @Override
    public void onConnectionStatus(String address, int status) {
        // Status 16 completes the attempt: pendingDevice becomes current, connecting is cleared,
        // and the listener and the stored callback are told.
        if (status == 16) {
            this.connecting = false;
            this.currentDevice = this.pendingDevice;
            if (this.stateListener != null) {
                DebugLog.info("connect device success");
                this.stateListener.onWorkStateChanged(PPBleWorkState.PPBleWorkStateConnected);
            }
            if (this.connectCallback != null) {
                this.connectCallback.onConnect();
            }
            if (this.client != null) {
                this.client.a();
            }
        } else if (status == 33) {
            if (this.stateListener != null) {
                DebugLog.info("disconnect device end status = " + status);
                this.stateListener.onWorkStateChanged(PPBleWorkState.PPBleWorkStateDisconnected);
                this.currentDevice = null;
                if (this.connectCallback != null) {
                    this.connectCallback.onDisconnect();
                }
            }
        } else {
            this.connecting = false;
            if (this.stateListener != null) {
                DebugLog.info("disconnect device end status = " + status);
                this.stateListener.onWorkStateChanged(PPBleWorkState.PPBleWorkStateDisconnected);
                this.currentDevice = null;
            }
        }
    }

    @Override
    public void onNotifyReady(UUID service, UUID characteristic) {
        // Ignored until a device is current. The subscription targets that device's address, and
        // clearing connecting here lets a later connect proceed.
        if (this.currentDevice == null) return;
        this.connecting = false;
        this.client.a(this.currentDevice.a(), service, characteristic, new NotifyCallback() {

            @Override
            public void onNotifyCode(int state) {
                DebugLog.info("reciveDataCode--------- " + state);
            }

            @Override
            public void onNotifyData(UUID service, UUID character, byte[] value) {
                // Runs on each notification. It reads currentDevice and options at that moment, so
                // it fails if a disconnect status has cleared the device in the meantime.
                DebugLog.info("connected  mac = " + ScaleConnector.this.currentDevice.a()
                        + " value = " + HexFormatter.toHex(value));
                ScaleConnector scb = ScaleConnector.this;
                // Routing by device type: status-flag devices pass raw bytes to sendData,
                // status-bit devices with a config name go through dispatchSearchResult, and all
                // others are parsed against a fresh model built with -1.
                if (DeviceStatusUtil.hasStatusFlag(scb.options.getDeviceType())) {
                    scb.dataManager.sendData(value);
                } else if(DeviceStatusUtil.hasStatusBit(scb.options.getDeviceType()) && !TextUtils.isEmpty(scb.options.getConfigName())) {
                    scb.dataManager.dispatchSearchResult(scb.options, value, scb.currentDevice);
                } else {
                    PpDeviceModel model = new PpDeviceModel(scb.currentDevice.a(), scb.currentDevice.b(), -1);
                    scb.dataManager.parseData(value, model);
                }
            }
        });
        // For status-flag devices, the notify characteristic also becomes the command target, and
        // an operation runs right after subscribing.
        if (DeviceStatusUtil.hasStatusFlag(this.options.getDeviceType())) {
            this.serviceUuid = service;
            this.characteristicUuid = characteristic;
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(service);
            builder.setCharacteristicUuid(characteristic);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(this.options.getDeviceType());
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.executeAfterNotify();
        }
    }

    @Override
    public void onWriteReady(UUID service, UUID character) {
        DebugLog.info("发现可写特征值 curentDevice " + (this.currentDevice == null ? " is null " : this.currentDevice.a()));
        // Does nothing without a current device. Otherwise it stores the writable characteristic
        // that every later command method builds on.
        if (this.currentDevice == null) return;
        this.serviceUuid = service;
        this.characteristicUuid = character;
        this.connecting = false;
        // The type is derived from the advertised device name, not from options, and the protocol
        // operations below are built with it.
        int type = DeviceConstants.toType(this.currentDevice.b());
        PpDeviceModel model;
        // Work mode 0 either writes the config name and value or runs the operation named after
        // the type. Mode 2 queues an operation and returns. Any other mode queues one and then
        // registers a model.
        if (this.options.getWorkMode() == 0) {
            if (DeviceStatusUtil.hasStatusBit(this.options.getDeviceType()) && !TextUtils.isEmpty(this.options.getConfigName())) {
                ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
                builder.setSearchResult(this.currentDevice);
                builder.setServiceUuid(service);
                builder.setCharacteristicUuid(character);
                builder.setClient(this.client);
                builder.setName(this.options.getConfigName(), this.options.getConfigValue());
                ScaleOperation operation = builder.build();
                operation.setWifiMode(false);
                // Success and failure of the config write both end in onDisconnect on the stored
                // callback.
                operation.setListener(new OperationListener() {
                    @Override
                    public void onSuccess() {
                        if (ScaleConnector.this.connectCallback != null) {
                            ScaleConnector.this.connectCallback.onDisconnect();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (ScaleConnector.this.connectCallback != null) {
                            ScaleConnector.this.connectCallback.onDisconnect();
                        }
                    }
                });
                operation.executeWithListener();
                // Returns before setCallback, so no model is registered for the config write.
                return;
            } else {
                ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
                builder.setSearchResult(this.currentDevice);
                builder.setServiceUuid(service);
                builder.setCharacteristicUuid(character);
                builder.setClient(this.client);
                builder.setProtocol(this.options.getProtocol());
                builder.setDeviceType(type);
                builder.setUserModel(this.userModel);
                ScaleOperation operation = builder.build();
                operation.setDeviceName(DeviceConstants.toName(type));
                operation.execute();
                model = new PpDeviceModel(this.currentDevice.a(), this.currentDevice.b(), -1);
            }
        } else if (this.options.getWorkMode() == 2) {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(service);
            builder.setCharacteristicUuid(character);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(type);
            builder.setUserModel(this.userModel);
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            // Returns before setCallback, so mode 2 registers no model.
            operation.executeQueued();
            return;
        } else {
            ScaleOperation.OperationBuilder builder = new ScaleOperation.OperationBuilder();
            builder.setSearchResult(this.currentDevice);
            builder.setServiceUuid(service);
            builder.setCharacteristicUuid(character);
            builder.setClient(this.client);
            builder.setProtocol(this.options.getProtocol());
            builder.setDeviceType(type);
            builder.setUserModel(this.userModel);
            ScaleOperation operation = builder.build();
            operation.setWifiMode(false);
            operation.executeQueued();
            model = new PpDeviceModel(this.currentDevice.a(), this.currentDevice.b(), -1);
        }
        // Reached only by the mode 0 protocol path and the fallback mode, both of which assign
        // model.
        this.dataManager.setCallback(model);
    }

    @Override
    public void onReady() {
        if (this.connectCallback != null) {
            this.connectCallback.onReady();
        }
    }

    public final boolean isDeviceConnected(String address) {
        // Requires the client to be set. State 2 is the only value treated as connected.
        return this.client.b(address) == 2;
    }

    public void scheduleDisconnect() {
        if (this.currentDevice != null) {
            // Waits 300 ms, then checks currentDevice again, because a status callback may clear
            // it during the delay. new Handler() binds to the calling thread's looper, so the
            // caller's thread must have one.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (ScaleConnector.this.currentDevice != null) {
                        ScaleConnector.this.client.a(ScaleConnector.this.currentDevice.a());
                    }
                }
            }, 300L);
        } else {
            this.connecting = false;
        }
    }

    @Override
    public void readSoftwareVersion(UUID service, UUID character) {
        // Requires a current device. The read bytes are decoded as UTF-8 text up to the first zero
        // byte, and that text is attached to a new model passed to addCallback.
        this.client.a(this.currentDevice.a(), service, character, new ReadCallback() {
            @Override
            public void onRead(int code, Object obj) {
                readBytes(code, (byte[])obj);
            }

            public void readBytes(int state, byte[] value) {
                String mac = HexFormatter.toHex(value);
                String softWareVersion = HexUtil.bytesToString(value);
                DebugLog.info("softWareRevisionRead = " + mac + " version = " + softWareVersion);
                ScaleConnector sc = ScaleConnector.this;
                PpDeviceModel model = new PpDeviceModel(sc.currentDevice.a(), sc.currentDevice.b(), -1);
                model.setSoftwareVersion(softWareVersion);
                sc.dataManager.addCallback(model);
            }
        });
    }

    @Override
    public void readBattery(UUID service, UUID character) {
        this.client.a(this.currentDevice.a(), service, character, new ReadCallback() {
            @Override
            public void onRead(int code, Object obj) {
                readBytes(code, (byte[])obj);
            }

            public void readBytes(int state, byte[] value) {
                String batteryRead = HexFormatter.toHex(value);
                DebugLog.info("batteryRead = " + batteryRead);
                // The hex text of the bytes is parsed back as a base-16 int and carried on a new
                // model passed to removeCallback. Text above 7FFFFFFF throws
                // NumberFormatException.
                int batteryValue = HexUtil.hexToInt(batteryRead);
                ScaleConnector sc = ScaleConnector.this;
                PpDeviceModel model = new PpDeviceModel(sc.currentDevice.a(), sc.currentDevice.b(), batteryValue);
                sc.dataManager.removeCallback(model);
            }
        });
    }

    @Override
    public void onOperationResult(int code, Object data) {
        // Casts every result to a GATT profile, so this listener must only be registered for
        // profile results.
        this.onProfileRead(code, (BleGattProfile) data);
    }

    public void onProfileRead(int code, BleGattProfile profile) {
        DebugLog.error("dbg_ code = " + code);
        // Only code 0 dispatches the profile, and status-flag device types use the wifi
        // dispatcher. connecting is cleared in every case, so a failed profile read does not block
        // the next connect.
        if (code == 0) {
            if (DeviceStatusUtil.hasStatusFlag(this.options.getDeviceType())) {
                ProfileDispatcher.dispatchWifi(profile, this);
            }
            else {
                ProfileDispatcher.dispatch(profile, this);
            }
        }
        this.connecting = false;
    }

    // region setters

    public void setOptions(BleOptions options) {
        this.options = options;
    }
    public void setUserModel(PPUserModel model) {
        this.userModel = model;
    }
    public void setStateListener(WorkStateListener listener) { this.stateListener = listener; }
    public void setConnectCallback(BleConnection.ConnectCallback callback) { this.connectCallback = callback; }
    /**
     * Until a client is set, connect sets connecting and then returns without contacting any
     * device.
     */
    public void setClient(ua0 client) {
        this.client = client;
    }
    // endregion

}
