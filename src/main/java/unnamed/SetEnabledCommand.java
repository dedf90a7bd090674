/*
 * Record of type PRECISION whose two-byte payload is set at construction: 1 when disabled,
 * otherwise left as zeros.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class SetEnabledCommand extends WritableRecordData {
    public boolean enabled;
    public byte[] payload;

    public SetEnabledCommand(boolean enabled) {
        super(Type.PRECISION);
        this.enabled = enabled;
        this.payload = new byte[2];
        if (!this.enabled) {
            IntegerHelper.getTwoBytes(1, this.payload, 0);
        }
    }

    @Override
    public byte[] getData() {
        return this.payload;
    }
}
