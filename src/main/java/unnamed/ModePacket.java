/*
 * Writes a REFMODE record with a fixed two-byte body: first byte 1, second byte 0.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class ModePacket extends WritableRecordData {

    public ModePacket() {
        super(Type.REFMODE);
    }

    @Override
    public byte[] getData() {
        byte[] data = new byte[2];
        data[0] = 1;
        return data;
    }
}
