package unnamed;

public class ModePacket extends BaseCommand {

    public ModePacket() {
        super(CommandType.MODE);
    }

    @Override
    public byte[] getPayload() {
        byte[] data = new byte[2];
        // Two-byte payload: the first byte is 1 and the second is 0.
        data[0] = 1;
        return data;
    }
}
