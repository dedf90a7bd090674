package unnamed;

public class StartCommand extends BaseCommand {
    public StartCommand() {
        super(CommandType.START);
        // Field initialisers run before this body, so started is already true and payload already
        // allocated here.
        if (this.started) {
            this.payload[0] = 1;
        }
    }

    public boolean started = true;
    public byte[] payload = new byte[2];

    @Override
    public byte[] toBytes() {
        return this.payload;
    }
}
