package unnamed;

public class PairPacket extends BaseCommand {

    public int firstValue;
    public int secondValue;

    public PairPacket(ValueHolder first, ValueHolder second) {
        super(CommandType.PAIR);

        firstValue = first.getValue();
        secondValue = second.getValue();
    }

    @Override
    public byte[] getPayload() {
        byte[] data = new byte[4];
        ByteUtil.writeShort(firstValue, data, 0);
        ByteUtil.writeShort(secondValue, data, 2);
        return data;
    }
}
