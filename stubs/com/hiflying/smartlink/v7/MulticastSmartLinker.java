// Stand-in for HiFlying's SmartLink SDK (com.hiflying.smartlink.v7.MulticastSmartLinker). The real linker encodes
// the network's name and password into multicast traffic for every module in range; this one sends them in one UDP
// datagram "smartlink:<ssid>,<password>" to a module stand-in at the address of the system property
// healthu.smartLink (host:port, default 127.0.0.1:49999: never off this machine) and takes its answer
// "<mac>,<ip>" as a linked module. Linking ends after the time-out period: onCompleted when a module linked,
// else onTimeOut.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class MulticastSmartLinker implements ISmartLinker {
    private static MulticastSmartLinker instance;

    private OnSmartLinkListener listener;
    private static final int TIMEOUT_PERIOD = 60 * 1000;
    private volatile boolean linking;

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    @Override
    public void init(String key) {
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, final String password, final String... ssid) throws Exception {
        if (linking) {
            throw new IllegalStateException("already linking");
        }
        String[] target = System.getProperty("healthu.smartLink", "127.0.0.1:49999").split(":");
        final InetAddress host = InetAddress.getByName(target[0]);
        if (!host.isLoopbackAddress()) {
            throw new IllegalArgumentException("the SmartLink stand-in sends to this machine only");
        }
        final int port = Integer.parseInt(target[1]);
        linking = true;
        Thread worker = new Thread(() -> link(host, port, ssid.length > 0 ? ssid[0] : "", password), "smartlink");
        worker.setDaemon(true);
        worker.start();
    }

    private void link(InetAddress host, int port, String ssid, String password) {
        boolean linked = false;
        long end = System.currentTimeMillis() + TIMEOUT_PERIOD;
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            byte[] out = ("smartlink:" + ssid + "," + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(out, out.length, host, port));
            byte[] in = new byte[256];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, Math.min(500, end - System.currentTimeMillis())));
                DatagramPacket reply = new DatagramPacket(in, in.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String[] module = new String(in, 0, reply.getLength(), StandardCharsets.UTF_8).trim().split(",");
                linked = true;
                OnSmartLinkListener l = listener;
                if (l != null) {
                    l.onLinked(new SmartLinkedModule(module[0], module.length > 1 ? module[1] : reply.getAddress().getHostAddress()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        linking = false;
        OnSmartLinkListener l = listener;
        if (l != null) {
            if (linked) {
                l.onCompleted();
            } else {
                l.onTimeOut();
            }
        }
    }
}
