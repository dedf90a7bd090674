/*
 * Hands out the internal buffer without copying it; only the first size() bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class ExposedByteArrayOutputStream extends ByteArrayOutputStream
{
  public ExposedByteArrayOutputStream(int size)
  {
    super(size);
  }

  public byte[] getBuffer()
  {
    return this.buf;
  }
}
