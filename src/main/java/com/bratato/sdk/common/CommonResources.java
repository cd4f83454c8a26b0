/*
 * Holds int resource identifiers for a numbered face series, a face background and a loading
 * entry, as static fields on a class that cannot be instantiated.
 */
package com.bratato.sdk.common;

public final class CommonResources {


    /**
     * This field and common_face_bg get their values in the static block, so they are not constant
     * expressions and other classes read them at run time, while the initialized fields are
     * inlined wherever they are used.
     */
    public static final int common_face_0;
    public static final int common_face_1 = 2131623943;
    /**
     * Values rise by one in the names' string order, so face_10 follows face_1 and face_2 follows
     * face_19.
     */
    public static final int common_face_10 = 2131623944;
    public static final int common_face_11 = 2131623945;
    public static final int common_face_12 = 2131623946;
    public static final int common_face_13 = 2131623947;
    public static final int common_face_14 = 2131623948;
    public static final int common_face_15 = 2131623949;
    public static final int common_face_16 = 2131623950;
    public static final int common_face_17 = 2131623951;
    public static final int common_face_18 = 2131623952;
    public static final int common_face_19 = 2131623953;
    public static final int common_face_2 = 2131623954;
    public static final int common_face_3 = 2131623955;
    public static final int common_face_4 = 2131623956;
    public static final int common_face_5 = 2131623957;
    public static final int common_face_6 = 2131623958;
    public static final int common_face_7 = 2131623959;
    public static final int common_face_8 = 2131623960;
    public static final int common_face_9 = 2131623961;
    public static final int common_face_bg;
    public static final int common_loading = 2131623963;

    static {
        common_face_0 = 2131623942;
        common_face_bg = 2131623962;
    }

    private CommonResources() {
    }

}
