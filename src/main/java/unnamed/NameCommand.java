package unnamed;

public class NameCommand extends BaseCommand {
    public String name;

    public NameCommand(String name) {
        super(CommandType.NAME);
        this.name = name;
    }

    @Override
    public byte[] encode() {
        // Layout: a 2-byte char count, a marker byte 1, then 2 bytes per char. For "abc" that is 9
        // bytes.
        byte result[] = new byte[3 + name.length() * 2];
        ByteUtil.putShort(name.length(), result, 0);
        result[2] = 1;
        StringCodec.putChars(name, result, 3);
        return result;
    }
}
