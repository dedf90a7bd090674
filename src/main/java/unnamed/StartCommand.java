/*
 * Record of type USESELFS with a two-byte payload whose first byte is 1.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class StartCommand extends WritableRecordData {
    public StartCommand() {
        super(Type.USESELFS);
        // Field initializers have already run after super, so started is true here.
        if (this.started) {
            this.payload[0] = 1;
        }
    }

    public boolean started = true;
    public byte[] payload = new byte[2];

    @Override
    public byte[] getData() {
        return this.payload;
    }
}
