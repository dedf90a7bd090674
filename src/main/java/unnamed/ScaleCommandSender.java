/*
 * Sends command packets to a Bluetooth scale over one write characteristic. Setters fill in the
 * target device, unit, user and connection; the public send methods build byte packets through
 * ScaleCommands and post them as delayed messages to the handler, which performs the write and, in
 * each callback, moves on, retries or disconnects. A single retryCount is shared by every send
 * path, and disconnectDelayed ends the session only when disconnecting after sending has been
 * enabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.inuker.bluetooth.library.search.SearchResult;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScaleCommandSender {
    /**
     * Must be set before anything is sent: every write goes through getConnection, which returns
     * this field as is.
     */
    public BluetoothClient connection;
    public String deviceMac;
    public int deviceType;
    public String deviceName = "";
    public PPUnitType unitType;
    public PPUserModel userModel;
    public String userId, userPassword;

    public UUID serviceUuid, characteristicUuid;
    public boolean disconnectAfterSend;
    /**
     * Shared by all send paths; startSync, sendCommands, sendUserCommand and successful writes
     * reset it, so sends that overlap count each other's failures.
     */
    public int retryCount = 0;
    public OperationListener listener;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Takes name and address from the scan result; the name later selects the footer packet in
     * startSync and is passed into unit commands.
     */
    public void setDevice(SearchResult scannedResult, UUID serviceUuid, UUID characteristicUuid) {
        deviceName = scannedResult.getName();
        deviceMac = scannedResult.getAddress();
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public void setUnitType(PPUnitType unitType) {
        this.unitType = unitType;
    }

    public void setUserModel(PPUserModel userModel) {
        this.userModel = userModel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    // 1: delete history data, 2: send a list of packets, 3: send a single packet, 4: disconnect
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    byte[] oldMsg = ScaleCommands.deleteHistoryCommand();
                    getConnection().write(deviceMac, serviceUuid, characteristicUuid, oldMsg, new WriteCallback() {
                        @Override
                        public void onResponse(int code) {
                            String log = " deleteAdoreHistoryData code = " + code;
                            if (code == 0) {
                                disconnectDelayed();
                            } else {
                                retryCount++;
                                if (retryCount < 3) {
                                    // Retries here resend at once, with no 300 ms delay: starting
                                    // from 0, failures at counts 1 and 2 resend, the third failure
                                    // reaches 3 and disconnects, so at most three writes are made.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    disconnectDelayed();
                                }
                            }
                        }
                    });
                    return;
                case 2:
                    // The list must be mutable, since sendWithRetry removes each packet from it
                    // once its write succeeds.
                    final List<byte[]> oldMsg1 = (List<byte[]>) msg.obj;
                    sendWithRetry(oldMsg1);
                    break;
                case 3:
                    final byte[] oldMsg2 = (byte[]) msg.obj;
                    sendBytesWithRetry(oldMsg2);
                    break;
                case 4:
                    disconnectDelayed();
                    break;
            }
        }
    };

    private BluetoothClient getConnection() {
        return connection;
    }

    public void startSync() {
        retryCount = 0;
        // Builds the delete-history packet plus, for scale names in the footer set, the footer
        // packet, and sends them as one list.
        byte[] msg1 = ScaleCommands.deleteHistoryCommand();
        List<byte[]> list = new ArrayList<>();
        list.add(msg1);
        if (!TextUtils.isEmpty(deviceName)) {
            if (DeviceConstants.ScaleNames.footerCommandScales.contains(deviceName)) {
                byte[] userData = ScaleCommands.footerCommand();
                list.add(userData);
            }
        }
        postPackets(list);
    }

    public final void postBytes(byte[] bytes) {
        Message message = handler.obtainMessage();
        message.obj = bytes;
        message.what = 3;
        // The write happens on the handler's looper thread 300 ms later, not inside this call.
        handler.sendMessageDelayed(message, 300);//async
    }

    public final void postPackets(List<byte[]> bytes) {
        Message message = handler.obtainMessage();
        message.obj = bytes;
        message.what = 2;
        handler.sendMessageDelayed(message, 300);//async
    }

    public void setConnection(BluetoothClient connection) {
        this.connection = connection;
    }

    public List<byte[]> buildCommands(int deviceType, PPUnitType unitType, PPUserModel userModel, String userId) {
        List<byte[]> list = new ArrayList<>();
        BleLogger.warn("deviceType = " + deviceType);
        // Type 0x21 and any type with bit 0x80 set (for example 0x81) get one user-unit packet
        // built from the user model; every other branch builds from the unit type and device name.
        if (deviceType == 0x21) {
            byte[] unit = ScaleCommands.userUnitCommand(userModel, unitType);
            list.add(unit);
        } else if ((deviceType & 0x80) == 0x80) {
            byte[] unit = ScaleCommands.userUnitCommand(userModel, unitType);
            list.add(unit);
        } else if ((deviceType == 0x1f || deviceType == 0x1b || deviceType == 0x17)) {
            byte[] unit = ScaleCommands.unitCommand(unitType, deviceName);
            list.add(unit);
            byte[] lock = ScaleCommands.lockCommand();
            list.add(lock);
            byte[] calec = ScaleCommands.calibrationCommand();
            list.add(calec);
        } else if (deviceType == 19) {
            byte[] unit = ScaleCommands.unitCommand(unitType, deviceName);
            list.add(unit);
        } else if (deviceType == 15
                || deviceType == 11
                || deviceType == 9
                || deviceType == 7
                || deviceType == 75
        ) {
            // With a non-empty userId these types get an empty list; sendCommands then posts it,
            // and sendWithRetry, finding it empty while connected, only schedules a disconnect.
            if (TextUtils.isEmpty(userId)) {
                byte[] unit = ScaleCommands.unitCommand(unitType, deviceName);
                list.add(unit);
                byte[] lock = ScaleCommands.lockCommand();
                list.add(lock);
                byte[] calec = ScaleCommands.calibrationCommand();
                list.add(calec);
            }
        } else if (deviceType == 3 || deviceType == 1) {
            byte[] unit = ScaleCommands.unitCommand(unitType, deviceName);
            list.add(unit);
        } else {
            byte[] unit = ScaleCommands.unitCommand(unitType, deviceName);
            list.add(unit);
        }

        return list;
    }

    public void sendCommands() {
        List<byte[]> configList = buildCommands(deviceType, unitType, userModel, userId);
        // A single packet takes the single-packet path, which disconnects after one success; zero
        // or several packets take the list path.
        if (configList != null && configList.size() == 1) {
            retryCount = 0;
            postBytes(configList.get(0));
        } else {
            retryCount = 0;
            postPackets(configList);
        }
    }

    /**
     * Writes the first packet of the list, then schedules the rest; retries up to three times.
     */
    public final void sendWithRetry(final List<byte[]> packets) {
        // When not connected nothing is written or retried; only the listener is told.
        if (BleConnectionState.getInstance().isConnected()) {
            if (packets == null || packets.isEmpty()) {
                disconnectDelayed();
                return;
            }
            BleLogger.info(
                    "sendMessage--------- "
                            + String.format("%s", HexFormatter.toHex(packets.get(0)))
            );
            getConnection().write(deviceMac, serviceUuid, characteristicUuid, packets.get(0), new WriteCallback() {
                @Override
                public void onResponse(int code) {
                    if (code == 0) {
                        BleLogger.info(
                                "sendMessage success --------- "
                                        + String.format("%s", HexFormatter.toHex(packets.get(0)))
                        );
                        retryCount = 0;
                        // Drops the sent head from the caller's list, then posts the remainder, so
                        // each packet is written 300 ms after the previous success.
                        packets.remove(0);
                        dispatchPackets(packets);
                    } else {
                        retryCount++;
                        if (retryCount < 3) {
                            // Resends the same head packet after 300 ms, since it was not removed.
                            dispatchPackets(packets);
                        } else {
                            if (listener != null) {
                                listener.onSendFailed();
                            }
                            disconnectDelayed();
                        }
                        BleLogger.warn("sendMessage fail code = " + code + " num = " + retryCount);
                    }
                }
            });
        } else {
            BleLogger.warn("sendMessage fail because ble not connected ");
            if (listener != null) {
                listener.onNotConnected();
            }
        }
    }

    /**
     * An empty list ends the sequence with disconnectDelayed; otherwise the rest goes back through
     * the handler as a code 2 message.
     */
    public final void dispatchPackets(List<byte[]> packets) {
        if (packets.isEmpty()) {
            disconnectDelayed();
        } else {
            postPackets(packets);
        }
    }

    /**
     * Writes a single packet; retries up to three times.
     */
    public final void sendBytesWithRetry(final byte[] bytes) {
        // Formatted once so the success log reuses it.
        final String hex = String.format("%s", HexFormatter.toHex(bytes));
        BleLogger.info("ppScale_ sendMessage--------- " + hex);
        getConnection().write(deviceMac, serviceUuid, characteristicUuid, bytes, new WriteCallback() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    retryCount = 0;
                    BleLogger.info("sendMessage success --------- " + hex);
                    disconnectDelayed();
                } else {
                    BleLogger.warn("send fail code = " + code);
                    retryCount++;
                    if (retryCount < 3) {
                        dispatchBytes(ScaleCommandSender.this, bytes);
                    } else {
                        // Unlike the list path, the counter is reset after giving up, and no
                        // listener callback is made.
                        retryCount = 0;
                        disconnectDelayed();
                    }
                }
            }
        });
    }

    /**
     * Posts the packet again through the given sender's handler.
     */
    private static void dispatchBytes(ScaleCommandSender sender, byte[] bytes) {
        sender.postBytes(bytes);
    }

    public void sendStart() {
        // Each of these helpers queues one packet through postBytes, so it is written 300 ms later
        // and a successful write disconnects if that is enabled.
        postBytes(ScaleCommands.startCommand());
    }

    public void sendWeigh() {
        postBytes(ScaleCommands.weighCommand());
    }

    public void sendClear() {
        postBytes(ScaleCommands.clearCommand());
    }

    public void sendSetName(String name) {
        postBytes(ScaleCommands.setNameCommand(name));
    }

    public void sendCalibrate() {
        postBytes(ScaleCommands.calibrateCommand());
    }

    public void sendStop() {
        postBytes(ScaleCommands.stopCommand());
    }

    public void sendUnitSettings() {
        byte[] bytes;
        // Reads unitType and deviceName as they are at call time, so they must be set first.
        bytes = ScaleCommands.unitCommand(unitType, deviceName);
        postBytes(bytes);
    }

    public void sendUserCommand() {
        retryCount = 0;
        byte[] userData = ScaleCommands.userCommand(this.userId, userPassword);
        postBytes(userData);
    }

    public void sendFooter() {
        byte[] bytes;
        bytes = ScaleCommands.footerCommand();
        postBytes(bytes);
    }

    /**
     * Disconnects shortly afterwards when disconnecting after sending is enabled.
     */
    public void disconnectDelayed() {
        // Does nothing unless disconnectAfterSend is true, a connection is set and the MAC is not
        // empty; a null handler also skips the disconnect.
        if (disconnectAfterSend && getConnection() != null && !TextUtils.isEmpty(deviceMac)) {
            //disconnect after 200 ms
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because connection and MAC are public and may change
                        // during the 200 ms wait.
                        if (getConnection() != null && !TextUtils.isEmpty(deviceMac)) {
                            BleLogger.info("start disconnect");
                            getConnection().disconnect(deviceMac);
                        }
                    }
                }, 200);
            }
        }
    }

    public void sendTextCommand(String text) {
        byte[] textCommand = ScaleCommands.textCommand(text);
        postBytes(textCommand);
    }

    /**
     * Read by disconnectDelayed when it runs, so it also affects sends already queued.
     */
    public void setDisconnectAfterSend(boolean disconnect) {
        disconnectAfterSend = disconnect;
    }

}
