package unnamed;

/**
 * The interface BasePacket implements: a parsed formula part that reads itself from bytes
 * (jxl's package-private formula.ParsedThing). Nothing calls its members.
 */
public interface Decodable {
}
