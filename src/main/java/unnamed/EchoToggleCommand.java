package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * jxl's BACKUP record: a two-byte body, 1 when enabled, and both bytes 0 otherwise.
 */
public class EchoToggleCommand extends WritableRecordData {

    public boolean enabled;
    public byte[] data;

    public EchoToggleCommand(boolean enabled) {
        super(Type.BACKUP);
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
