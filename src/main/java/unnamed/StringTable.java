package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Each distinct string is kept once in strings, while count counts every intern call. "dog",
 * "cat", "dog" gives count 3 and two strings.
 */
public class StringTable
{
  /**
   * Maps each string to its index
   */
  public HashMap indexMap;

  /**
   * The distinct strings in insertion order
   */
  public ArrayList strings;

  /**
   * The total number of strings added
   */
  public int count;

  /**
   * The constructor
   */
  public StringTable()
  {
    indexMap = new HashMap(100);
    strings = new ArrayList(100);
    count = 0;
  }

  /**
   * Intern the string.  Interning a string will return back its index
   * if the same string is added again to this structure.
   * As such calling intern("dog"), intern("cat") intern("dog") will
   * return 0, 1, 0
   * 
   * @param s the string to intern
   * @return the interned String index
   */
  public int intern(String s)
  {
    Integer index = (Integer) indexMap.get(s);
    if (index == null)
    {
      // The new index is the size before insertion, so indices follow insertion order and match
      // positions in strings.
      index = new Integer(indexMap.size());
      indexMap.put(s, index);
      strings.add(s);
    }

    count++;
    return index.intValue();
  }

  /**
   * Gets the String at the specified position
   * 
   * @param i the index of the string to retrieve
   * @return the string
   */
  public String getString(int i)
  {
    return (String) strings.get(i);
  }

  /**
   * Writes the string table out to the output
   * 
   * @param outputFile the output
   */
  public void writeTo(pg1 outputFile) throws IOException
  {
    // Write out the String table header
    StringTableHeader water = new StringTableHeader(count,
        strings.size());

    // An array which records the position of the corresponding
    // string in the block
    IndexBlock indices = new IndexBlock(strings.size());

    // One index entry per interval of strings; with interval 8, strings 0, 8 and 16 get entries.
    final int extInfoInterval = indices.getInterval();

    // The continuation record remainder
    int remainder = 0;

    Iterator i = strings.iterator();

    String s = null;

    int stringCount = 0;

    // Write out the strings
    while (i.hasNext() && remainder == 0)
    {
      s = (String) i.next();
      // pos is taken before add, so it is where this string starts in the record data.
      int pos = water.getDataLength() + 4;

      // A nonzero return is the number of characters that did not fit. It ends the header loop.
      remainder = water.add(s);

      if ((stringCount%extInfoInterval) == 0)
      {
        // Nothing is written during this loop, so every entry from the header shares one file
        // position and they differ only by pos.
        indices.addIndex(outputFile.getPosition(), pos);
      }

      stringCount++;
    }

    // Write out the header
    outputFile.write(water);

    if (remainder != 0 || i.hasNext())
    {
      // There are more strings remaining than fit in the header
      StringChunk cont = encodeChunk(s, remainder, outputFile);

      //done - now add any more containers
      while (i.hasNext())
      {
        s = (String) i.next();
        int pos = cont.getDataLength() + 4;
        remainder = cont.add(s);

        if ((stringCount%extInfoInterval) == 0)
        {
          indices.addIndex(outputFile.getPosition(), pos);
        }

        stringCount++;

        // the chunk is full - write it and continue with the rest of the string
        if (remainder != 0)
        {
          outputFile.write(cont);
          cont = encodeChunk(s, remainder, outputFile);
        }
      }

      //write out the last chunk
      outputFile.write(cont);
    }

    //We've finished writing out all the string containers
    //Write out the index records

    outputFile.write(indices);

  }

  /**
   * Encodes the last r characters of a string into chunks, writing out
   * every full chunk and returning the last one.
   */
  public final StringChunk encodeChunk(String s, int r, pg1 outputFile) throws IOException
  {
    StringChunk ret = null;
    int remainder = r;
    while (remainder != 0)
    {
      ret = new StringChunk();
      // When nothing of the string has fitted yet, or it is empty, it is added whole with the flag
      // set.
      if ((remainder != s.length()) && (s.length() != 0))
      {
        remainder = ret.addString(s.substring(s.length()-remainder),
                                                false);
      }
      else // must always contain one character
      {
        remainder = ret.addString(s,true);
      }
      if (remainder != 0)
      {
        outputFile.write(ret);
        ret = new StringChunk();
      }
    }
    return ret;
  }
  
}
