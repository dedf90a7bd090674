package unnamed;

/**
 * Command with a fixed six-byte payload.
 */
public class BodyCommandPacket extends BaseCommand {
    public BodyCommandPacket() {
        super(CommandType.BODY_COMMAND);
    }

    @Override
    public byte[] buildPayload() {
        byte[] data = new byte[6];
        // Only byte 2 is set; all other bytes stay zero.
        data[2] = (byte) 0x37;
        return data;
    }
}
