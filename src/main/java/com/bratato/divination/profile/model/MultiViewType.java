/*
 * Base for list entries that tags each entry with an integer view type, normally one of the four
 * constants declared here. The no-argument constructor leaves the type at EMPTY. equals compares
 * only the runtime class and the type, and hashCode is derived from the type alone, so other
 * fields never affect equality.
 */
package com.bratato.divination.profile.model;

import com.bratato.divination.common.util.ObjectUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class MultiViewType {
    public static final int HEAD_1 = 0x0111;
    public static final int HEAD_2 = 0x0222;
    public static final int EMPTY = 0x4444;
    public static final int BODY = 0x0333;

    /**
     * Marker for parameters that take one of the constants above; it has no members and is kept
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface Type { }

    private int type = EMPTY;

    public MultiViewType(@Type int type){
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        MultiViewType that = (MultiViewType) o;

        return type == that.type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashOf(type);
    }

    public MultiViewType() {
    }
}
