/*
 * Declares a byte output target that accepts arrays, reports its current position, copies its
 * content to an OutputStream and can be closed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ByteSink {

  void writeTo(OutputStream opStream) throws IOException;

  void writeBytes(byte[] name_array, int name_index) throws IOException;

  void close() throws IOException;

  int getPosition() throws IOException;

  void write(byte[] bytes) throws IOException;
}
