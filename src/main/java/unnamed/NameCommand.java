/*
 * jxl STRING record whose body holds a 2-byte character count, an option byte of 1 and then two
 * bytes per character, so "ab" yields 3 + 2*2 = 7 bytes.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.StringHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class NameCommand extends WritableRecordData {
    public String name;

    public NameCommand(String name) {
        super(Type.STRING);
        this.name = name;
    }

    @Override
    public byte[] getData() {
        byte result[] = new byte[3 + name.length() * 2];
        IntegerHelper.getTwoBytes(name.length(), result, 0);
        result[2] = 1;
        StringHelper.getUnicodeBytes(name, result, 3);
        return result;
    }
}
