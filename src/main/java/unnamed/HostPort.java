/*
 * Immutable host and port pair that formats itself as "host:port" and builds an InetSocketAddress
 * on demand.
 */
package unnamed;

import java.net.InetSocketAddress;

public class HostPort {
    public final String host;
    public final int port;

    /**
     * Filled lazily by toString and marked transient so it is not serialized.
     */
    public transient String cachedText;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    /**
     * A new address is built on each call; InetSocketAddress tries to resolve the host and rejects
     * ports outside 0 to 65535.
     */
    public InetSocketAddress toSocketAddress() {
        return new InetSocketAddress(host, port);
    }

    @Override
    public String toString() {
        if (cachedText == null) {
            // For host "scale" and port 8080 this yields "scale:8080".
            cachedText = String.format("%s:%d", this.host, this.port);
        }
        return cachedText;
    }
}
