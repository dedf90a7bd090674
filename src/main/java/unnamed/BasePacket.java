/*
 * Abstract packet part that holds one decoded int value and an array of entries; getBytes yields
 * null, and decodeShort fills value from two bytes of input.
 */
package unnamed;

import jxl.biff.IntegerHelper;

public abstract class BasePacket extends PacketPart implements Decodable{
    public int value;
    public PacketItem[] entries;


    public int getValue() {
        return value;
    }

    public PacketItem[] getEntries() {
        return entries;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public void setEntries(PacketItem[] entries) {
        this.entries = entries;
    }

    @Override
    public byte[] getBytes() {
        return null;
    }

    public int decodeShort(byte[] data, int offset) {
        // Combines data[offset] and data[offset+1] through jxl's IntegerHelper and returns 2, the
        // number of bytes consumed, so offset must leave at least two bytes in the array.
        value = IntegerHelper.getInt(data[offset], data[offset+1]);
        return 2;
    }

}
