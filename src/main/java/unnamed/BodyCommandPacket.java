/*
 * Emits a record whose six-byte payload is zero except byte 2.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * jxl's WEIRD1 record: a fixed six-byte body.
 */
public class BodyCommandPacket extends WritableRecordData {
    public BodyCommandPacket() {
        super(Type.WEIRD1);
    }

    @Override
    public byte[] getData() {
        // A new array is built on each call, so callers may change it freely.
        byte[] data = new byte[6];
        data[2] = (byte) 0x37;
        return data;
    }
}
