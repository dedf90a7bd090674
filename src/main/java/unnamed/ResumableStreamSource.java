/*
 * Subclasses supply the raw stream and its length; openStream wraps the stream so reads reach the
 * listener, then skips offset bytes.
 */
package unnamed;

import java.io.InputStream;

public abstract class ResumableStreamSource
{
  public InputStreamReadListener listener;
  /**
   * Bytes already consumed; zero or less means reading starts at the beginning.
   */
  public long offset;

  public abstract long getLength()
    throws Throwable;

  public abstract InputStream openInputStream()
    throws Throwable;

  public InputStream openStream()
    throws Throwable
  {
    ListenerInputStream stream = new ListenerInputStream(openInputStream());
    stream.setOnInputStreamReadListener(this.listener);
    // resume from the stored offset
    if (this.offset > 0L)
      stream.skip(this.offset);
    return stream;
  }
}
