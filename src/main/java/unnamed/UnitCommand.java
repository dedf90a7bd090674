package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class UnitCommand extends WritableRecordData {

    /**
     * Every instance starts with these two bytes. getData returns this same array, not a copy.
     */
    public byte[] payload = new byte[]{(byte) 228, 4};

    public UnitCommand() {
        super(Type.CODEPAGE);
    }

    @Override
    public byte[] getData() {
        return payload;
    }
}
