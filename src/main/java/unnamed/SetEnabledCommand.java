package unnamed;

public class SetEnabledCommand extends BaseCommand {
    public boolean enabled;
    public byte[] payload;

    public SetEnabledCommand(boolean enabled) {
        super(CommandType.SET_ENABLED);
        this.enabled = enabled;
        this.payload = new byte[2];
        // Disabled is encoded as 1 and enabled leaves the payload all zeros.
        if (!this.enabled) {
            ByteUtil.putShort(1, this.payload, 0);
        }
    }

    @Override
    public byte[] toBytes() {
        return this.payload;
    }
}
