package unnamed;

public class SetModeCommand extends BaseCommand {
    public Mode mode;
    public static Mode OFF;
    public static Mode ON;

    static {
        SetModeCommand.OFF = new Mode(0);
        SetModeCommand.ON = new Mode(1);
        // Created only for its side effect; no field keeps this instance.
        new Mode(-1);
    }

    public SetModeCommand(final Mode mode) {
        super(CommandType.SET_MODE);
        this.mode = mode;
    }

    @Override
    public byte[] toBytes() {
        final byte[] array = new byte[2];
        ByteUtil.putShort(mode.value, array, 0);
        return array;
    }

    public static class Mode
    {
        public int value;

        public Mode(final int value) {
            this.value = value;
        }
    }
}
