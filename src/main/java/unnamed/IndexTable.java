/*
 * Encodes a run of number cells from one row as a single MULRK record. The constructor needs a
 * non-empty list whose elements are both LocalRequestHandler and CellValue; it takes the row and
 * first column from the first cell and, assuming consecutive columns, derives the last column.
 * getData serialises each cell's format index with its value.
 */
package unnamed;

import java.util.List;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;
import jxl.biff.XFRecord;
import jxl.write.biff.CellValue;

public class IndexTable extends WritableRecordData
{
    public int startIndex;

    public int endIndex;

    public int startCode;

    public int[] codes;

    public int[] offsets;

    public IndexTable(List blockList)
    {
        super(Type.MULRK);

        startCode = ((LocalRequestHandler) blockList.get(0)).getRow();
        startIndex = ((LocalRequestHandler) blockList.get(0)).getColumn();
        endIndex = startIndex + blockList.size() - 1;

        codes = new int[blockList.size()];
        offsets = new int[blockList.size()];

        for (int i = 0 ; i < blockList.size() ; i++) {
            codes[i] = (int) ((LocalRequestHandler) blockList.get(i)).getValue();

            offsets[i] = ((XFRecord) ((CellValue) blockList.get(i)).getCellFormat()).getXFIndex();
        }
    }

    @Override
    public byte[] getData()
    {
        // 2-byte start code and start index, 6 bytes per entry, 2-byte end index
        byte[] data = new byte[4 + 2 + (codes.length * 6)];
        IntegerHelper.getTwoBytes(startCode, data, 0);
        IntegerHelper.getTwoBytes(startIndex, data, 2);

        int offsetAddress = 4;

        // Write out all the offsets and their corresponding record codes
        for (int i = 0 ; i < codes.length ; i++) {
            IntegerHelper.getTwoBytes(offsets[i], data, offsetAddress);
            // Values are held as RK integers: truncated to int, shifted left two bits with bit 1
            // set, so 5 becomes 22; three cells give a 24-byte record.
            IntegerHelper.getFourBytes((codes[i] << 2) | 2, data, offsetAddress + 2);
            offsetAddress += 6;
        }

        IntegerHelper.getTwoBytes(endIndex, data, offsetAddress);
        return data;
    }
}
