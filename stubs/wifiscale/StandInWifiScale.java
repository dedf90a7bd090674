// Stand-in for a Wi-Fi body scale on the network (the hardware; nothing a registry serves), on this machine only.
// What the app talks to:
//  - its hotspot's TCP server (the app's AP set-up, 10.10.100.254:19999 on a real scale): takes
//    "AT+APCONFIG=<ssid>,WPA2PSK,AES,<password>" or "AT+APCONFIG=<ssid>,WPA2PSK,AES,open,none", answers "+ok", then
//    joins that network; anything else gets "+ERR=-1";
//  - its discovery port (UDP; 19500 on a real scale): answers the probe "LF Scale Search" with "sn:<SN>,<MAC>";
//  - the SmartLink stand-ins (HF "smartlink:<ssid>,<password>", XH "xhlink:<ssid>,<password>"): joins the network,
//    answers HF with "<MAC>,<ip>" and announces itself to the XH sender's host on the discovery port.
// Joining a network registers the scale with the backend stand-in (BackendServer.registerWifiScale); weigh() sends
// a reading there (BackendServer.reportWifiWeight). Each port given as 0 takes a free one; all sockets are bound to
// the loopback address. Point the app at it with -Dhealthu.wifiScaleAp=127.0.0.1:<hotspotPort>,
// -Dhealthu.wifiScaleProbe=127.0.0.1:<discoveryPort>, -Dhealthu.smartLink=127.0.0.1:<hfPort>,
// -Dhealthu.xhLink=127.0.0.1:<xhPort>.
package wifiscale;

import backend.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInWifiScale {
    public static final String PROBE = "LF Scale Search";
    /** The port the app listens on for a scale's announcement. */
    public static final int PHONE_DISCOVERY_PORT = 19500;

    private final BackendServer backend;
    private final String sn;
    private final String mac;
    private final String name;
    private final List<java.io.Closeable> sockets = new ArrayList<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private volatile String joinedSsid;
    private volatile String joinedPassword;

    public StandInWifiScale(BackendServer backend, String sn, String mac, String name) {
        this.backend = backend;
        this.sn = sn;
        this.mac = mac;
        this.name = name;
    }

    /** The hotspot's TCP server; returns its port. */
    public synchronized int startHotspot(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
        sockets.add(server);
        daemon("scale-hotspot", () -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    String command = readCommand(client.getInputStream());
                    commands.add(command);
                    String reply = apConfig(command) ? "+ok\r\n" : "+ERR=-1\r\n";
                    OutputStream out = client.getOutputStream();
                    out.write(reply.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    Thread.sleep(200);
                } catch (IOException | InterruptedException e) {
                    // closed, or the app went away
                }
            }
        });
        return server.getLocalPort();
    }

    /** The UDP discovery responder; returns its port. */
    public synchronized int startDiscovery(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        sockets.add(socket);
        daemon("scale-discovery", () -> {
            byte[] in = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket probe = new DatagramPacket(in, in.length);
                    socket.receive(probe);
                    if (PROBE.equals(new String(in, 0, probe.getLength(), StandardCharsets.ISO_8859_1))) {
                        send(socket, announcement(), probe.getAddress(), probe.getPort());
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return socket.getLocalPort();
    }

    /** The receiver of the HF SmartLink stand-in (kind "smartlink") or the XH one ("xhlink"); returns its port. */
    public synchronized int startLinkReceiver(final String kind, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        sockets.add(socket);
        daemon("scale-" + kind, () -> {
            byte[] in = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(in, in.length);
                    socket.receive(packet);
                    String text = new String(in, 0, packet.getLength(), StandardCharsets.UTF_8);
                    if (!text.startsWith(kind + ":") || !text.contains(",")) {
                        continue;
                    }
                    commands.add(text);
                    String body = text.substring(kind.length() + 1);
                    join(body.substring(0, body.indexOf(',')), body.substring(body.indexOf(',') + 1));
                    if (kind.equals("smartlink")) {
                        send(socket, mac + "," + InetAddress.getLoopbackAddress().getHostAddress(), packet.getAddress(), packet.getPort());
                    } else {
                        send(socket, announcement(), packet.getAddress(), PHONE_DISCOVERY_PORT);
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return socket.getLocalPort();
    }

    /** A weighing on the scale, sent to the server as the scale does once it is on a network. */
    public String weigh(double weightKg, int impedance) {
        if (joinedSsid == null) {
            throw new IllegalStateException("the scale is on no network");
        }
        return backend.reportWifiWeight(sn, weightKg, impedance, 0, System.currentTimeMillis());
    }

    /** What the scale was sent, in order (AT commands and link datagrams). */
    public List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    public String getJoinedSsid() {
        return joinedSsid;
    }

    public String getJoinedPassword() {
        return joinedPassword;
    }

    public synchronized void stop() {
        for (java.io.Closeable c : sockets) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
        sockets.clear();
    }

    private String announcement() {
        return "sn:" + sn + "," + mac;
    }

    /** AT+APCONFIG=<ssid>,WPA2PSK,AES,<password> or ...,open,none; true when it is one of them. */
    private boolean apConfig(String command) {
        String prefix = "AT+APCONFIG=";
        if (!command.startsWith(prefix)) {
            return false;
        }
        String[] parts = command.substring(prefix.length()).split(",", -1);
        if (parts.length < 4 || parts[0].isEmpty() || !parts[1].equals("WPA2PSK") || !parts[2].equals("AES")) {
            return false;
        }
        boolean open = parts.length == 5 && parts[3].equals("open") && parts[4].equals("none");
        if (!open && parts.length != 4) {
            return false;
        }
        join(parts[0], open ? "" : parts[3]);
        return true;
    }

    private void join(String ssid, String password) {
        joinedSsid = ssid;
        joinedPassword = password;
        backend.registerWifiScale(sn, mac, name);
    }

    /** One command: up to CR/LF, or what has come when the sender pauses (the password form has no line end). */
    private static String readCommand(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        long quietSince = System.currentTimeMillis();
        while (true) {
            if (in.available() > 0) {
                int c = in.read();
                if (c < 0 || c == '\n') {
                    break;
                }
                if (c != '\r') {
                    line.append((char) c);
                }
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > (line.length() > 0 ? 300 : 30000)) {
                break;
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        return new String(line.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void send(DatagramSocket socket, String text, InetAddress host, int port) throws IOException {
        if (!host.isLoopbackAddress()) {
            return;
        }
        byte[] out = text.getBytes(StandardCharsets.ISO_8859_1);
        socket.send(new DatagramPacket(out, out.length, host, port));
    }

    private static void daemon(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }
}
