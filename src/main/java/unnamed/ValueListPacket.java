/*
 * Builds an INDEX record in a buffer made of a 16-byte header plus one 4-byte slot per expected
 * value; values are stored relative to baseValue.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class ValueListPacket extends WritableRecordData {

    public int lastValue;
    public int baseValue;
    public int count;

    public byte[] buffer;
    public int offset;

    public ValueListPacket(int first, int last, int size) {
        super(Type.INDEX);

        baseValue = first;
        lastValue = last;
        count = size;

        buffer = new byte[4 * count + 16];
        offset = 16;
    }

    public void addValue(int value) {
        int eRaw = value - baseValue;
        // Slots fill in call order from byte 16; with base 100, adding 150 writes 50. Calling more
        // than count times runs past the end of the buffer.
        IntegerHelper.getFourBytes(eRaw, buffer, offset);

        offset += 4;
    }

    public void setFirstValue(int value) {
        int eRaw = value - baseValue;
        // Also stored relative to the base, in the header at byte 12.
        IntegerHelper.getFourBytes(eRaw, buffer, 12);
    }

    @Override
    public byte[] getData() {
        // lastValue is written unchanged at byte 8, not relative to the base.
        IntegerHelper.getFourBytes(lastValue, buffer, 8);
        return buffer;
    }
}
