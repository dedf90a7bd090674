// Stand-in for the MobTech SDK (not served by any registry): the request body stream of a tracked
// connection, counting the bytes written into its transaction.
package unnamed;

import com.mob.mobapm.core.Transaction;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TrackedOutputStream extends FilterOutputStream {

    private final Transaction transaction;

    public TrackedOutputStream(OutputStream out, Transaction transaction) {
        super(out);
        this.transaction = transaction;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        transaction.bytesSent++;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        transaction.bytesSent += length;
    }
}
