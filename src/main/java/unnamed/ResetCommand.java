package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class ResetCommand extends WritableRecordData {

    /**
     * Two zero bytes. getData returns this same array every time.
     */
    public byte[] payload = new byte[2];

    public ResetCommand() {
        super(Type.PROT4REVPASS);
    }

    @Override
    public byte[] getData() {
        return payload;
    }
}
