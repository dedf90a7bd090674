/*
 * Builds a jxl ITERATION record with two data bytes: 1,0 when enabled and 0,0 otherwise. getData
 * returns the field array itself.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class FlagCommand extends WritableRecordData {
    public boolean enabled;
    public byte[] payload;

    public FlagCommand(boolean enabled) {
        super(Type.ITERATION);
        this.enabled = enabled;
        this.payload = new byte[]{0, 0};
        if (this.enabled) {
            this.payload[0] = 1;
        }
    }

    @Override
    public byte[] getData() {
        return this.payload;
    }
}
