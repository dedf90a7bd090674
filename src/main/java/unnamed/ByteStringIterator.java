/*
 * Walks a protobuf ByteString one byte at a time and hands each byte out boxed through the raw
 * Iterator interface. The size is captured once at construction, so hasNext compares the advancing
 * position against that fixed limit.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
    public int position = 0;
    public ByteString source;
    public final int limit;

    public ByteStringIterator(ByteString source) {
        this.source = source;
        this.limit = source.size();
    }

    /**
     * The position moves before the read. An index past the end turns the ByteString's
     * IndexOutOfBoundsException into the NoSuchElementException that Iterator callers expect.
     */
    public final byte nextByte() {
        try {
            ByteString bytes = this.source;
            int index = this.position;
            this.position = index + 1;
            return bytes.byteAt(index);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
