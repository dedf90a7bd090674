package unnamed;

import java.util.List;

public class IndexTable extends BaseCommand
{
    public int startIndex;

    public int endIndex;

    public int startCode;

    public int[] codes;

    public int[] offsets;

    /**
     * blockList must not be empty, and every element must be both a LocalRequestHandler and a
     * CellValue. The end index assumes consecutive indices: start 5 with 3 entries gives 7.
     */
    public IndexTable(List blockList)
    {
        super(CommandType.INDEX_TABLE);

        startCode = ((LocalRequestHandler) blockList.get(0)).getCode();
        startIndex = ((LocalRequestHandler) blockList.get(0)).getIndex();
        endIndex = startIndex + blockList.size() - 1;

        codes = new int[blockList.size()];
        offsets = new int[blockList.size()];

        for (int i = 0 ; i < blockList.size() ; i++) {
            codes[i] = (int) ((LocalRequestHandler) blockList.get(i)).getNumber();

            offsets[i] = ((CellValue) blockList.get(i)).getOffset();
        }
    }

    @Override
    public byte[] serialize()
    {
        // 2-byte start code and start index, 6 bytes per entry, 2-byte end index
        byte[] data = new byte[4 + 2 + (codes.length * 6)];
        ByteUtil.putShort(startCode, data, 0);
        ByteUtil.putShort(startIndex, data, 2);

        int offsetAddress = 4;

        // Write out all the offsets and their corresponding record codes
        for (int i = 0 ; i < codes.length ; i++) {
            ByteUtil.putShort(offsets[i], data, offsetAddress);
            // The 4-byte field holds the code shifted left two bits with bit 1 set, e.g. code 5
            // gives 22.
            ByteUtil.putInt((codes[i] << 2) | 2, data, offsetAddress + 2);
            offsetAddress += 6;
        }

        ByteUtil.putShort(endIndex, data, offsetAddress);
        return data;
    }
}
