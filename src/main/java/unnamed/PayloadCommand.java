package unnamed;

public class PayloadCommand extends BaseCommand{

    public int length = 14;

    public byte[] payload = new byte[2];

    public PayloadCommand() {
        super(CommandType.PAYLOAD);
        // Encodes length 14 into the two-byte payload at construction. Changing length afterwards
        // does not update payload.
        ByteUtil.writeShort(length, payload, 0);
    }

    @Override
    public byte[] getData() {
        return payload;
    }
}
