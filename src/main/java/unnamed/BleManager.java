/*
 * Lazily created singleton that passes connection, measurement, logging, data and callback calls
 * straight to one BleController, and decodes scan advertisements itself. parseSearchData looks at
 * each advertisement record whose type equals deviceType. It first tries a fixed window of the
 * record's hex as an 11-byte frame. Otherwise it searches backwards through the hex for a frame
 * start byte. The first frame whose XOR checksum matches goes to parseData and so to the
 * controller.
 */
package unnamed;

import com.inuker.bluetooth.library.search.SearchResult;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPUserModel;

public class BleManager {
    public final BleController bleClient;
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * built instance.
     */
    public volatile static BleManager instance;
    /**
     * parseSearchData decodes only records whose type equals this value; the field is public, so
     * callers can change it.
     */
    public int deviceType = 0xFF;

    public BleManager() {
        this.bleClient = new BleController();
    }

    /**
     * 获取单例的 BleManager。
     *
     * @return BleManager 实例
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void dispatchSearchResult(BleOptions bluetoothOptions, byte[] data, SearchResult device) {
        bleClient.dispatchSearchResult(bluetoothOptions, data, device);
    }

    public void setCallback(PpDeviceModel callback) {
        bleClient.setCallback(callback);
    }

    public void connect(ProtocolCallback scanCallback) {
        bleClient.connect(scanCallback);
    }

    public void startMeasure(BleConnectCallbacks bleDeviceCallback, PPUserModel userModel) {
        bleClient.startMeasure(bleDeviceCallback, userModel);
    }

    public void setLogEnabled(boolean isOpenBluetoothLog) {
        bleClient.setLogEnabled(isOpenBluetoothLog);
    }

    public void sendData(byte[] data) {
        bleClient.sendData(data);
    }

    public void parseSearchData(byte[] data, String mac, String deviceName) {
        AdvertisementData parser = new AdvertisementData(data);
        for (AdvertisementItem e : parser.items) {
            if (e.type == deviceType) {
                String hex = HexFormatter.toHex(e.bytes);
                // 设备类型
                int deviceType = HexUtil.hexToInt(hex.substring(0, 2));
                PpDeviceModel ppDeviceModel = new PpDeviceModel(mac, deviceName, deviceType);
                String dataStr = hex;
                int flag = 0xCF;
                // Fast path: a record with at least 38 hex chars has an 11-byte frame at chars 16
                // to 37, made of 10 content bytes and one XOR byte. It must start with CE or CF.
                // For a 40-char record, chars 16 to 35 are checked against chars 36 and 37.
                if (dataStr.length() >= 38){
                    dataStr = dataStr.substring(16, 38);
                    if(dataStr.startsWith("CE")|| dataStr.startsWith("CF")){
                        String sum = dataStr.substring(20,22);
                        if (HexUtil.checkXor(dataStr.substring(0, 20), sum)) {
                            // 解析数据
                            DebugLog.log("analysisSearchfinalData ------- " + dataStr);
                            parseData(HexFormatter.toBytes(dataStr), ppDeviceModel);
                            // Returning here ends the whole scan, so later records in the same
                            // advertisement are not looked at.
                            return;
                        }
                    }
                }

                // Names in the known-device list switch the searched start byte from CF to CE.
                if (DeviceStatusUtil.isKnownDevice(deviceName)){
                    flag = 0xCE;
                }

                DebugLog.log("deviceName = " + deviceName + " deviceMac = " + mac + " unanalysisSearchfinalData ------- " + hex);

                // If the start byte appears anywhere in the hex, findFrame searches for a valid
                // frame. A record that is exactly F200 instead passes the whole raw advertisement,
                // not only the record, to parseData.
                if (hex.contains(Integer.toHexString(flag).toUpperCase())){
                    findFrame(ppDeviceModel,hex,Integer.toHexString(flag).toUpperCase());
                } else if (hex.equals("F200")){
                    parseData(data,ppDeviceModel);
                }
            }
        }
    }


    public void parseData(byte[] data, PpDeviceModel deviceModel) {
        bleClient.parseData(data, deviceModel);
    }


    /**
     * Begins at the last place the marker occurs. If 22 hex chars fit from there, it validates at
     * that place; otherwise it steps back to an earlier match. It returns true once a frame has
     * been parsed.
     */
    public final boolean findFrame(PpDeviceModel model, String payloadHex, String parser) {

        int startIndex;
        if (payloadHex.length() == 0) {
            return false;
        } else {
            startIndex = payloadHex.lastIndexOf(parser);
            if (startIndex != -1) {
                return startIndex + 22 <= payloadHex.length() ? findFrameFrom(model, payloadHex, parser, startIndex) : this.findFrameAt(model, payloadHex, parser, startIndex);
            } else {
                return false;
            }
        }
    }

    /**
     * Searches only the text before index, so each retry moves strictly left, and the recursion
     * stops when no earlier marker is left.
     */
    public final boolean findFrameAt(PpDeviceModel model, String payloadHex, String parser, int index) {
        String tempHex = payloadHex.substring(0, index);
        int startIndex = tempHex.lastIndexOf(parser);
        return startIndex != -1 ? findFrameFrom(model, payloadHex, parser, startIndex) : false;
    }

    /**
     * The first 20 hex chars from start must XOR to the 2 that follow. On a mismatch it retries at
     * the previous marker. For example, a marker at 30 in a 60-char string checks chars 30 to 49
     * against chars 50 and 51.
     */
    public final boolean findFrameFrom(PpDeviceModel model, String payloadHex, String cmd, int start) {
        String checkSum;
        if (start + 22 <= payloadHex.length()) {
            checkSum = payloadHex.substring(start + 20, start + 22);
            if (HexUtil.checkXor(payloadHex.substring(start, start + 20), checkSum)) {
                String hex = payloadHex.substring(start, start + 22);
                DebugLog.log("analysisSearchfinalData ------- " + hex);

                parseData(HexFormatter.toBytes(hex), model);
                return true;
            } else {
                return this.findFrameAt(model, payloadHex, cmd, start);
            }
        }

        // Reached when fewer than 22 chars remain after start, so it retries from an earlier
        // marker instead.
        if (payloadHex.length() - start < 22) {
            return this.findFrameAt(model, payloadHex, cmd, start);
        }
        return false;
    }

    public void addCallback(PpDeviceModel scanCallback) {
        bleClient.addCallback(scanCallback);
    }

    public void removeCallback(PpDeviceModel scanCallback) {
        bleClient.removeCallback(scanCallback);
    }
}
