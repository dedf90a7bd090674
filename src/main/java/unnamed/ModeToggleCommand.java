package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * jxl's NINETEENFOUR record (the 1904 date system): a two-byte body, 1 when enabled, and both
 * bytes 0 otherwise.
 */
public class ModeToggleCommand extends WritableRecordData {

    public boolean enabled;
    public byte[] data;

    public ModeToggleCommand(boolean enabled) {
        super(Type.NINETEENFOUR);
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
