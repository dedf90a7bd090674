/*
 * Sends UDP datagrams through one shared DatagramSocket with broadcast enabled, reached through
 * getInstance, whose nested Holder creates the instance when the class is first used. If opening
 * the socket fails in the constructor, the socket stays null and send then does nothing.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.Executors;

public class BroadcastSender {
    public DatagramSocket socket = null;

    public BroadcastSender() {
        Executors.newCachedThreadPool();
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
            socket = null;
        }

    }

    public static class Holder{
        public static final BroadcastSender instance = new BroadcastSender();
        public static BroadcastSender getInstance(){
            return  instance;
        }
    }

    public static BroadcastSender getInstance() {
        return Holder.getInstance();
    }

    /**
     * The packet always covers the whole sendData array; an IOException from the send is printed,
     * not thrown.
     */
    public void send(byte[] sendData, InetAddress broadcastAddress, int dstport) {
        DatagramPacket p = new DatagramPacket(sendData, sendData.length, broadcastAddress, dstport);
        try {
            if (socket != null) {
                socket.send(p);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
