// Stand-in for the backend's websocket endpoint /acme/websocket (part of the app's server; nothing a registry serves),
// on the served Java-WebSocket server. The app opens it with ?email=..&accountUid=..&prefixTaskId=..; the backend
// stand-in pushes each Wi-Fi scale reading of that account to its open sockets as {"code":...,"data":{...}}.
// Bound to the loopback address on its own port, which the address lookup hands out as the "ws" address.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushSocketServer extends WebSocketServer {
    public static final String PATH = "/acme/websocket";

    private final Map<String, List<WebSocket>> byAccount = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public PushSocketServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts listening and waits until it does. */
    public PushSocketServer startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket server did not start");
        }
        return this;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        String path = resource.contains("?") ? resource.substring(0, resource.indexOf('?')) : resource;
        String account = query(resource, "accountUid");
        if (!PATH.equals(path) || account == null || account.isEmpty()) {
            conn.close(1008, "no such endpoint or no accountUid");
            return;
        }
        conn.setAttachment(account);
        byAccount.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String account = conn.getAttachment();
        if (account != null && byAccount.containsKey(account)) {
            byAccount.get(account).remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // the app sends nothing the server answers
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        // a socket that failed is dropped by onClose
    }

    /** Sends the message to every open socket of the account; returns how many got it. */
    public int push(String accountUid, String message) {
        int sent = 0;
        for (WebSocket conn : new ArrayList<>(byAccount.getOrDefault(accountUid, new ArrayList<>()))) {
            if (conn.isOpen()) {
                conn.send(message);
                sent++;
            }
        }
        return sent;
    }

    /** How many sockets the account has open. */
    public int openSockets(String accountUid) {
        int open = 0;
        for (WebSocket conn : byAccount.getOrDefault(accountUid, new ArrayList<>())) {
            if (conn.isOpen()) {
                open++;
            }
        }
        return open;
    }

    private static String query(String resource, String key) {
        int q = resource.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : resource.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
