/*
 * A comparator that treats every pair of objects as equal.
 */
package unnamed;

import java.util.Comparator;

final class ZeroComparator3 implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      return 0;
   }
}
