/*
 * Subclasses supply the encoded bytes of their formula part through getBytes.
 */
package unnamed;

/**
 * The base of BasePacket: a part of a parsed jxl formula that gives its bytes. It stands for jxl's
 * formula.ParseItem, which is package-private.
 */
public abstract class PacketPart {

    public abstract byte[] getBytes();
}
