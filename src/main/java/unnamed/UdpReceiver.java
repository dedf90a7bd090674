/*
 * Discovers a device on the local network over UDP. run binds port 19500, sends a fixed search
 * string, and waits for the first reply from another host, which it posts to the handler with what
 * 5002 and the text in obj. The loop ends after that reply, when stop() clears running, or when
 * the socket could not be bound. stop() can be called from another thread, since closing the
 * socket unblocks a pending receive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpReceiver implements Runnable {
    public Context context;
    public Handler handler;
    /**
     * Cleared by stop() or after the first accepted reply; the loop checks it before each receive.
     */
    public boolean running = true;
    public DatagramSocket socket = null;

    public UdpReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void stop() {
        this.running = false;
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
    }

    @Override
    public void run() {
        Logger.debug("###UdpRunnable(): run start");
        try {
            // If binding fails the socket stays null, so broadcast sends nothing and the loop
            // exits on its first pass.
            this.socket = new DatagramSocket(19500);
        } catch (SocketException e) {
            e.printStackTrace();
            Logger.debug("###UdpRunnable(): e.printStackTrace()=" + e.toString());
        }
        String strSend = "LF Scale Search";
        broadcast(strSend);
        while (this.running) {
            if (this.socket == null) {
                this.running = false;
                Logger.debug("###UdpRunnable(): socketReceive == null");
                break;
            }
            // Datagrams longer than 512 bytes are truncated to that size.
            byte[] receiveBuff = new byte[512];
            DatagramPacket packetReceive = new DatagramPacket(receiveBuff, receiveBuff.length);
            try {
                if (this.socket != null) {
                    this.socket.receive(packetReceive);
                    if (packetReceive.getLength() <= 0) {
                        Logger.debug("###无法接收UDP数据或者接收到的UDP数据为空");
                    } else {
                        byte[] buffReceive = packetReceive.getData();
                        if (buffReceive != null && buffReceive.length > 0) {
                            // The probe is sent from this socket to port 19500 itself, which is
                            // why a local copy can arrive here.
                            String currentIp = DeviceSnUtils.getInstance(this.context).getLocalIp();
                            String remoteIP = packetReceive.getAddress().getHostAddress();
                            // Ignore the broadcast this device sent itself
                            if (currentIp.equals(remoteIP)) {
                                Logger.debug("###UdpRunnable():  过滤自身发送的数据");
                            } else {
                                Logger.debug("###UdpRunnable():  .03.0.0.");
                                // ISO-8859-1 maps each byte to one char, so every byte of the
                                // reply survives decoding unchanged.
                                String strReceive = new String(buffReceive, 0, packetReceive.getLength(), "iso-8859-1");
                                Logger.debug("###UdpRunnable(): strReceive=" + strReceive);
                                Message msg = this.handler.obtainMessage();
                                msg.what = 5002;
                                msg.obj = strReceive;
                                this.handler.sendMessage(msg);
                                // Only the first foreign reply is delivered; later ones are never
                                // read.
                                this.running = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A close from stop() surfaces here as an exception during receive; the loop then
                // sees running false and exits.
                e.printStackTrace();
                Logger.debug("###UdpRunnable(): e2=" + e.toString());
            }
        }
        Logger.debug("###UdpRunnable(): while end");
        try {
            if (this.socket != null) {
                Logger.debug("###UdpRunnable(): socketReceive.close");
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void broadcast(String msg) {
        if (msg != null && this.socket != null) {
            try {
                // healthu.wifiScaleProbe (host:port) sends the probe elsewhere than to every host
                // of the network, e.g. to a stand-in scale on this machine.
                String[] target = System.getProperty("healthu.wifiScaleProbe", "255.255.255.255:19500").split(":");
                // Host names are resolved here; an unknown host is caught below and nothing is
                // sent.
                InetAddress hostAddress = InetAddress.getByName(target[0]);
                // The length passed is the char count, equal to the byte count for the ASCII
                // search string.
                this.socket.send(new DatagramPacket(msg.getBytes(), msg.length(), hostAddress, Integer.parseInt(target[1])));
                Logger.info("###数据发送成功---" + msg);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
