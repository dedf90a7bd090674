package unnamed;

public class FlagCommand extends BaseCommand {
    public boolean enabled;
    public byte[] payload;

    public FlagCommand(boolean enabled) {
        super(CommandType.FLAG);
        this.enabled = enabled;
        // Byte 0 is 1 when enabled and 0 otherwise. Byte 1 is always 0.
        this.payload = new byte[]{0, 0};
        if (this.enabled) {
            this.payload[0] = 1;
        }
    }

    @Override
    public byte[] getPayload() {
        return this.payload;
    }
}
