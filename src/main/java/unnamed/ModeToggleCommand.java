package unnamed;

/**
 * A two-byte payload: 1 when enabled, and both bytes 0 otherwise.
 */
public class ModeToggleCommand extends BaseCommand {

    public boolean enabled;
    public byte[] data;

    public ModeToggleCommand(boolean enabled) {
        super(CommandType.MODE_TOGGLE);
        this.enabled = enabled;
        data = new byte[2];
        if (this.enabled) {
            ByteUtil.putShort(1, data, 0);
        }
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
