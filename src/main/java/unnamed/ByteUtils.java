/*
 * Static helpers for bytes: a UTF-8 charset constant, a shared zero-length array, a multiply-by-31
 * hash over a byte range, and null checks that throw NullPointerException with or without a
 * message.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils
{

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static
    {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputStream.newInstance(EMPTY_BYTES);
    }

    public static int accumulateHash(int hash, byte array[], int offset, int length)
    {
        for(int i = offset; i < offset + length; i++)
            hash = 31 * hash + array[i];

        return hash;
    }

    public static int hashBytes(byte data[])
    {
        // Seeds the hash with the length, so {1} gives 31*1+1 = 32; an empty array yields 0, which
        // is mapped to 1 so the result is never 0.
        int hash = accumulateHash(data.length, data, 0, data.length);
        return hash == 0 ? 1 : hash;
    }

    public static <T> T requireNonNull(T obj)
    {
        if(obj == null)
            throw new NullPointerException();
        else
            return obj;
    }

    public static <T> T requireNonNull(T obj, String message)
    {
        if(obj == null)
            throw new NullPointerException(message);
        else
            return obj;
    }

}
