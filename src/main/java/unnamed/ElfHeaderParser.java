/*
 * Reads a 32-bit ELF file header through an ElfReader and offers factories for section headers,
 * program headers and dynamic entries. Each factory passes the same reader and this header, whose
 * byte order, offsets and sizes the constructor fills in.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.Dynamic32Structure;
import com.getkeepsafe.relinker.elf.Elf;
import com.getkeepsafe.relinker.elf.Program32Header;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeaderParser extends Elf.Header {

    public final ElfReader reader;

    public ElfHeaderParser(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // One 4-byte scratch buffer, ordered to match the file, serves every read; the offsets
        // follow the ELF32 header layout, so 0x1C is e_phoff and 0x2C is e_phnum.
        ByteBuffer local = ByteBuffer.allocate(4);
        local.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.readHalf(local, 0x10L);
        this.phoff = reader.readWord(local, 0x1CL);
        this.shoff = reader.readWord(local, 0x20L);
        this.phentsize = reader.readHalf(local, 0x2AL);
        this.phnum = reader.readHalf(local, 0x2CL);
        this.shentsize = reader.readHalf(local, 0x2EL);
        reader.readHalf(local, 0x30L);
        reader.readHalf(local, 0x32L);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        return new ElfSection(reader, this, index);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long index) throws IOException {
        return new Program32Header(reader, this, index);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int num) throws IOException {
        return new Dynamic32Structure(reader, this, offset, num);
    }
}
