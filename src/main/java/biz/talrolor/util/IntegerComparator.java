/*
 * Orders Integers ascending using comparisons, which cannot overflow as lhs - rhs could; null
 * arguments throw NullPointerException.
 */
package biz.talrolor.util;

import java.util.Comparator;

public final class IntegerComparator implements Comparator<Integer>
{
    @Override
    public int compare(Integer lhs, Integer rhs) {
        int lhsInt = lhs.intValue();
        int rhsInt = rhs.intValue();
        return lhsInt < rhsInt ? -1 : (lhsInt > rhsInt ? 1 : 0);
    }
}
