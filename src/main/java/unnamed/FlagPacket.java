package unnamed;

public class FlagPacket extends BaseCommand {

    public boolean enabled;
    public byte[] data;

    public FlagPacket(boolean enabled) {
        super(CommandType.FLAG);
        this.enabled = enabled;
        // Two-byte payload fixed at construction: a short 1 when enabled, and all zero bytes when
        // disabled.
        data = new byte[2];
        if (this.enabled) {
            ByteUtil.writeShort(1, data, 0);
        }
    }

    @Override
    public byte[] getPayload() {
        return data;
    }
}
