/*
 * Reads the info word of section header i from an ELF file: byte 28 of that header, which starts
 * at shoff + i * shentsize, read in the file's byte order.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;

public class ElfSection extends Elf.SectionHeader {
    public ElfSection(ElfReader reader, Elf.Header header, int i) throws IOException {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(4);
        buffer.order((header.bigEndian) ? java.nio.ByteOrder.BIG_ENDIAN : java.nio.ByteOrder.LITTLE_ENDIAN);
        // For example, shoff 1000, shentsize 40 and i 2 give a read at byte 1108.
        info = reader.readWord(buffer, header.shoff + i * header.shentsize + 28L);
    }
}
