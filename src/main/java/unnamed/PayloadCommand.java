/*
 * jxl record of type FNGROUPCOUNT whose two-byte body holds length, 14, encoded once at
 * construction, so later changes to length do not alter getData.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class PayloadCommand extends WritableRecordData{

    public int length = 14;

    public byte[] payload = new byte[2];

    public PayloadCommand() {
        super(Type.FNGROUPCOUNT);
        IntegerHelper.getTwoBytes(length, payload, 0);
    }

    @Override
    public byte[] getData() {
        return payload;
    }
}
