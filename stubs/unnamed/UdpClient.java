// Stand-in for the XH Wi-Fi module's network-config sender (a vendor SDK that no registry serves; the app reaches it
// as unnamed.UdpClient). The real sender puts the home network's name and password on the air for a module in
// config mode; this one sends them in one UDP datagram "xhlink:<ssid>,<password>" to a module stand-in at the
// address of the system property healthu.xhLink (host:port, default 127.0.0.1:49998: never off this machine).
// The module then announces itself to the phone's discovery port, where the app's UdpReceiver waits.
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class UdpClient {
    private static UdpClient instance;

    private volatile Thread sender;

    public static synchronized UdpClient getInstance() {
        if (instance == null) {
            instance = new UdpClient();
        }
        return instance;
    }

    /** Sends the password for the network ssid (null: the network the phone is on); bssid may be null. */
    public void connect(String ssid, final String password, String bssid, Context context) {
        if (ssid == null) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ssid = wm == null ? "" : wm.getConnectionInfo().getSSID().replace("\"", "");
        }
        final String name = ssid;
        sender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                String[] target = System.getProperty("healthu.xhLink", "127.0.0.1:49998").split(":");
                InetAddress host = InetAddress.getByName(target[0]);
                if (!host.isLoopbackAddress()) {
                    throw new IllegalArgumentException("the XH link stand-in sends to this machine only");
                }
                byte[] out = ("xhlink:" + name + "," + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, host, Integer.parseInt(target[1])));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "xhlink");
        sender.setDaemon(true);
        sender.start();
    }

    public void stop() {
        Thread t = sender;
        if (t != null) {
            t.interrupt();
            sender = null;
        }
    }
}
