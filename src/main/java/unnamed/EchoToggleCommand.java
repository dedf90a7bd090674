package unnamed;

/**
 * A two-byte payload: 1 when enabled, and both bytes 0 otherwise.
 */
public class EchoToggleCommand extends BaseCommand {

    public boolean enabled;
    public byte[] data;

    public EchoToggleCommand(boolean enabled) {
        super(CommandType.ECHO_TOGGLE);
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
