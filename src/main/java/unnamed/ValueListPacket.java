package unnamed;

public class ValueListPacket extends BaseCommand {

    public int lastValue;
    public int baseValue;
    public int count;

    public byte[] buffer;
    public int offset;

    public ValueListPacket(int first, int last, int size) {
        super(CommandType.VALUE_LIST);

        baseValue = first;
        lastValue = last;
        count = size;

        // A 16-byte header followed by 4 bytes per value. With count 3 the buffer is 28 bytes and
        // the values sit at offsets 16, 20 and 24.
        buffer = new byte[4 * count + 16];
        offset = 16;
    }

    public void addValue(int value) {
        // Values are stored as differences from baseValue.
        int eRaw = value - baseValue;
        ByteUtil.writeInt(eRaw, buffer, offset);

        offset += 4;
    }

    public void setFirstValue(int value) {
        int eRaw = value - baseValue;
        ByteUtil.writeInt(eRaw, buffer, 12);
    }

    @Override
    public byte[] getPayload() {
        // lastValue is written as an absolute value at offset 8, while setFirstValue stores a
        // relative value at offset 12.
        ByteUtil.writeInt(lastValue, buffer, 8);
        return buffer;
    }
}
