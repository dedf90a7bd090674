/*
 * Subclasses ReLinker's ElfParser only to make its word and half-word reads public. Each override
 * delegates straight to the parent, so code outside ReLinker's package can call them.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.ElfParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ReLinker's ELF file reader with its word and half-word reads opened to the project's header and
 * section readers (ElfHeaderParser, ElfSection).
 */
public class ElfReader extends ElfParser {

    public ElfReader(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        // Pure delegation, reading at offset through the given buffer and returning the parent's
        // value unchanged.
        return super.readWord(buffer, offset);
    }

    @Override
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        return super.readHalf(buffer, offset);
    }
}
