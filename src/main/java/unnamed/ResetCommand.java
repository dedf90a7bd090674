package unnamed;

public class ResetCommand extends BaseCommand {

    /**
     * Two zero bytes. getPayload returns this same array every time.
     */
    public byte[] payload = new byte[2];

    public ResetCommand() {
        super(CommandType.RESET);
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
