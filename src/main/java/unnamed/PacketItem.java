package unnamed;

/**
 * The element type of BasePacket.entries: one parsed part of a jxl formula. Nothing reads it.
 */
public class PacketItem {
}
