// Stand-in for the Bluetooth scale SDK's answer to reading a Wi-Fi scale's settings (the SDK is private and not
// served): the network the scale joins and its serial number.
package unnamed;

public interface WifiInfoListener {
    void onWifiInfo(String ssid, String password, String sn);
}
