/*
 * Reads records of type DT by position, as counts, ints, strings and flags, and also gives a
 * record name and a key test.
 */
package unnamed;

public abstract interface RecordAccessor<DT>
{
  public abstract boolean containsKey(String key);

  public abstract int getCount(DT data);

  public abstract int getIntAt(DT data, int index);

  public abstract String getName(DT data);

  public abstract String getStringAt(DT data, int index);

  public abstract boolean hasFlag(DT data, int index);
}
