/*
 * Copies a slice of the record's byte array into a new array. For an out-of-range slice, it logs a
 * warning with the offset and length through jxl's Logger and then rethrows.
 */
package unnamed;

import jxl.common.Logger;

public class RecordBytes {
    public static Logger log = Logger.getLogger(RecordBytes.class);
    public byte[] data;

    /**
     * Example: offset 4 and length 3 copy data[4] to data[6] into a new 3-byte array. A slice
     * running past the end of data warns, then rethrows.
     */
    public byte[] copyRange(int offset, int length) {
        byte[] result = new byte[length];
        try {
            System.arraycopy(data, offset, result, 0, length);
            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger logger = log;
            StringBuilder sb = new StringBuilder();
            sb.append("Array index out of bounds at position ");
            sb.append(offset);
            sb.append(" record length ");
            sb.append(length);
            logger.warn(sb.toString());
            throw e;
        }
    }
}
