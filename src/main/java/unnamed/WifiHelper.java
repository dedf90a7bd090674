/*
 * Reads Wi-Fi state through Android system services looked up from the passed Context.
 * isWifiConnected asks ConnectivityManager whether the Wi-Fi network is CONNECTED. getWifiBssid
 * returns the BSSID from WifiManager's connection info only when that info exists and the
 * connection check passes, and returns null otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiHelper {

    public WifiHelper(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }


    public boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return NetworkInfo.State.CONNECTED == networkInfo.getState();
    }

    public String getWifiBssid(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        return (wifiInfo != null && isWifiConnected(context)) ? wifiInfo.getBSSID() : null;
    }

    /**
     * Nothing is cached: each call fetches WifiManager again and returns its current connection
     * info.
     */
    public final WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
