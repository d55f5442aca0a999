/*
 * Orders objects by hashCode(), so distinct objects with equal hash codes compare as 0; null
 * arguments throw.
 */
package biz.talrolor.util;

import java.util.Comparator;

public final class GenericObjectComparator<TYPE> implements Comparator<TYPE>
{
    @Override
    public int compare(TYPE lhs, TYPE rhs) {
        int lhsInt = lhs.hashCode();
        int rhsInt = rhs.hashCode();
        return lhsInt < rhsInt ? -1 : (lhsInt > rhsInt ? 1 : 0);
    }
}
