/*
 * Writes a PROTECT spreadsheet record whose two data bytes hold 1 when enabled and stay zero
 * otherwise.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class FlagPacket extends WritableRecordData {

    public boolean enabled;
    /**
     * Built once in the constructor; getData returns this same array.
     */
    public byte[] data;

    public FlagPacket(boolean enabled) {
        super(Type.PROTECT);
        this.enabled = enabled;
        data = new byte[2];
        if (this.enabled) {
            IntegerHelper.getTwoBytes(1, data, 0);
        }
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
