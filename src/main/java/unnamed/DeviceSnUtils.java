/*
 * Reads the phone's Wi-Fi and Bluetooth state and tells what the app knows of a scale from its
 * serial number. The instance methods ask the system services each time and keep no state, so
 * every answer reflects the moment of the call. The static methods look up the scale's model in
 * the bound-device table. getDeviceSn and isScaleHotspotConnected both depend on the hotspot's
 * name starting with the prefix.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dornenex.healthu.entity.DeviceInfo;

import java.util.List;

/**
 * What the app knows of a Wi-Fi scale from its serial number: the scale's model, read from the
 * device list where the scale was bound with that SN.
 */
public class DeviceSnUtils {

    /** A Wi-Fi scale waiting to be set up opens a hotspot named this prefix and its SN. */
    public static final String SCALE_HOTSPOT_PREFIX = "LF_Scale_";

    /**
     * The application context is kept so the helper never holds an activity.
     */
    public final Context context;

    public DeviceSnUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new instance; there is no shared one.
     */
    public static DeviceSnUtils getInstance(Context context) {
        return new DeviceSnUtils(context);
    }

    /**
     * The Wi-Fi module of the scale with this SN, from the model it was bound with: 3 an XH module,
     * 2 an HF module, 0 not known (not bound yet).
     */
    public static int getSnType(String sn) {
        // getModelName returns "" for an unknown SN, which matches neither prefix, so the result
        // is 0. For example, "XHWifi Scale" gives 3 and "HFWifi Scale" gives 2.
        String model = getModelName(sn);
        if (model.startsWith("XH")) {
            return 3;
        }
        return model.startsWith("HF") ? 2 : 0;
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or a missing Wi-Fi network info counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** The SSID of the Wi-Fi network the phone is on, without the quotes Android adds; "" when none. */
    public String getConnectedSsid() {
        WifiInfo info = wifiInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        // Only a value longer than one character and wrapped in quotes is stripped, so "\"Home\""
        // becomes Home and a lone quote stays as it is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** True while the phone's Wi-Fi runs on the 5 GHz band, which the scales' modules cannot join. */
    public boolean is5GHz() {
        WifiInfo info = wifiInfo();
        // Frequencies above 4900 and below 5900 MHz count as 5 GHz; for example, 5180 is true and
        // 2437 is false.
        return info != null && info.getFrequency() > 4900 && info.getFrequency() < 5900;
    }

    /** True while the phone is joined to a scale's own hotspot. */
    public boolean isScaleHotspotConnected() {
        return isWifiConnected() && getConnectedSsid().startsWith(SCALE_HOTSPOT_PREFIX);
    }

    /** The SN of the scale whose hotspot the phone is on: the hotspot's name without the prefix. */
    public String getDeviceSn() {
        // Every occurrence of the prefix is removed. Off a scale hotspot the result is the current
        // SSID as it is, or "" without Wi-Fi, so check isScaleHotspotConnected first.
        return getConnectedSsid().replace(SCALE_HOTSPOT_PREFIX, "");
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The phone's own address on the Wi-Fi network, dotted ("0.0.0.0" when it has none). */
    public String getLocalIp() {
        WifiInfo info = wifiInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // The first octet is in the lowest byte; for example, 0x0101A8C0 becomes 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    private WifiInfo wifiInfo() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /**
     * The model ("HFWifi Scale", "XHWifi Scale") of the bound scale with this SN, or "" when no bound
     * scale has it; the model picks which body figures a reading gets.
     */
    public static String getModelName(String sn) {
        // A null SN skips the lookup and gives "".
        List<DeviceInfo> devices = sn == null ? null : DbManager.getDevicesBySn(sn);
        if (devices != null) {
            for (DeviceInfo device : devices) {
                // When several bound devices share the SN, the first with a non-null model
                // decides.
                if (device.getScaleType() != null) {
                    return device.getScaleType();
                }
            }
        }
        return "";
    }

    /**
     * The record type of a reading sent by the scale with this SN. Wi-Fi scales only weigh, so it
     * is always a weighing (0); type 1 marks the exercise device's records, which come over
     * Bluetooth.
     */
    public static int getDeviceType(String sn) {
        return 0;
    }
}
