/*
 * Hash and equality helpers that treat null as a normal value.
 */
package com.bratato.divination.common.util;

public class ObjectUtils {
    public static int hashOf(Object... values) {
        int hashCode = 0;
        if (values != null) {
            hashCode = 17;
            for (Object value : values) {
                // E.g. hashOf(1, 2) gives 17*31+1 = 528, then 528*31+2 = 16370; a null element
                // adds 0, and a null array gives 0.
                hashCode = hashCode * 31 + (value == null ? 0 : value.hashCode());
            }
        }
        return hashCode;
    }

    public static boolean objectEquals(final Object a, final Object b) {
        return (a == b) || (a != null && a.equals(b));
    }


}
