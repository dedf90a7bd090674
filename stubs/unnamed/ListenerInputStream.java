// Stand-in for the MobTech SDK (not served by any registry): an input stream that counts the bytes
// read (and skipped) from the stream it wraps and tells its listener the running total.
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ListenerInputStream extends FilterInputStream {

    private InputStreamReadListener listener;
    private long total;

    public ListenerInputStream(InputStream in) {
        super(in);
    }

    public void setOnInputStreamReadListener(InputStreamReadListener listener) {
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        if (skipped > 0) {
            count(skipped);
        }
        return skipped;
    }

    private void count(long n) {
        total += n;
        if (listener != null) {
            listener.onInputStreamRead(total);
        }
    }
}
