package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Pool of reusable byte arrays, bounded by a total size limit.
 */
public class ByteArrayPool {
    /**
     * Buffers in the order they were added; the oldest is dropped first when trimming.
     */
    public List<byte[]> lruBuffers;

    /**
     * Buffers sorted by length, smallest first.
     */
    public List<byte[]> sortedBuffers;

    /**
     * Maximum total size of pooled buffers; larger buffers are not kept.
     */
    public final int sizeLimit;

    /**
     * Sum of the lengths of all pooled buffers, matching what both lists hold.
     */
    public int currentSize = 0;

    /**
     * @param bufferSize maximum total size of the pool in bytes
     */
    public ByteArrayPool(int bufferSize) {

        lruBuffers = new LinkedList<>();

        sortedBuffers = new ArrayList<>(64);

        this.sizeLimit = bufferSize;

    }

    public static final Comparator<byte[]> SIZE_COMPARATOR =
            new Comparator<byte[]>() {
                @Override
                public int compare(byte[] lhs, byte[] rhs) {
                    // The subtraction cannot overflow because array lengths are never negative.
                    return (lhs.length - rhs.length);
                }
            };

    /**
     * Returns a pooled buffer at least {@code len} bytes long, or a new one if none fits.
     *
     * @param len minimum buffer length
     */
    public synchronized byte[] getBuffer(int len) {
        // The list is sorted smallest first, so the first fit is the smallest usable buffer. It
        // may be longer than len and keeps its old contents.
        for (int i = 0; i < sortedBuffers.size(); i++) {
            byte[] buf = sortedBuffers.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                sortedBuffers.remove(i);
                // The buffer leaves both lists so they keep holding the same buffers; arrays are
                // matched by identity.
                lruBuffers.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }


    /**
     * Returns a buffer to the pool; buffers larger than the size limit are ignored.
     *
     * @param buf the byte[] to add to the pool.
     */
    public synchronized void putBuffer(byte[] buf) {
        // Rejecting oversized buffers means trimming always stops, since a single kept buffer fits
        // on its own.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        lruBuffers.add(buf);
        int pos = Collections.binarySearch(sortedBuffers, buf, SIZE_COMPARATOR);
        if (pos < 0) {
            // A miss returns -(insertion point) - 1; for example, -3 means insert at index 2.
            pos = -pos - 1;
        }
        sortedBuffers.add(pos, buf);
        currentSize += buf.length;
        trimToSize();
    }

    /**
     * Removes buffers from the pool until it is under its size limit.
     */
    public final synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            // The oldest buffer added goes first, whatever its size.
            byte[] buf = lruBuffers.remove(0);
            sortedBuffers.remove(buf);
            currentSize -= buf.length;
        }
    }

}
