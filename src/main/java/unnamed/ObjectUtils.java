/*
 * True for identical references, including two nulls, otherwise o1.equals(o2).
 */
package unnamed;

public final class ObjectUtils {
   public static boolean equal(Object o1, Object o2) {
      return o1 == o2 || o1 != null && o1.equals(o2);
   }
}
