/*
 * jxl EXTERNNAME record whose body puts the text after zeroed leading bytes and before four fixed
 * trailing bytes.
 */
package unnamed;

import jxl.biff.StringHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;
import jxl.common.Logger;

public class TextCommand extends WritableRecordData {
    public String text;

    public TextCommand(String text) {
        super(Type.EXTERNNAME);
        Logger.getLogger(TextCommand.class);
        this.text = text;
    }

    @Override
    public byte[] getData() {
        // The size is 12 plus 2 per character, so "ab" gives 16 bytes: the length at 6, option 1
        // at 7, the text at 8 to 11 and the fixed bytes at 12 to 15.
        byte[] data = new byte[12 + text.length() * 2];

        data[6] = (byte) text.length();
        data[7] = 1;
        StringHelper.getUnicodeBytes(text, data, 8);
        int offset = 8 + text.length() * 2;
        data[offset] = 2;
        data[offset + 1] = 0;
        data[offset + 2] = 28;
        data[offset + 3] = 23;

        return data;
    }
}
