package unnamed;

public class UnitCommand extends BaseCommand {

    /**
     * Every instance starts with these two bytes. getPayload returns this same array, not a copy.
     */
    public byte[] payload = new byte[]{(byte) 228, 4};

    public UnitCommand() {
        super(CommandType.UNIT);
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
