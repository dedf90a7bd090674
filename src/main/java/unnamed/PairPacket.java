/*
 * Writes a COUNTRY record holding two country codes as 16-bit values, the first at byte 0 and the
 * second at byte 2.
 */
package unnamed;

import jxl.biff.CountryCode;
import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class PairPacket extends WritableRecordData {

    public int firstValue;
    public int secondValue;

    public PairPacket(CountryCode first, CountryCode second) {
        super(Type.COUNTRY);

        firstValue = first.getValue();
        secondValue = second.getValue();
    }

    @Override
    public byte[] getData() {
        byte[] data = new byte[4];
        IntegerHelper.getTwoBytes(firstValue, data, 0);
        IntegerHelper.getTwoBytes(secondValue, data, 2);
        return data;
    }
}
