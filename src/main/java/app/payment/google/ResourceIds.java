/*
 * Named int constants for the images used by the payment screens. These are the loading image, a
 * set of emoji faces with a background, and the payment-method check, uncheck, coin, exit and
 * Google Pay icons.
 */
package app.payment.google;

public final class ResourceIds {
    // ************** 相关资源 **************
    // 加载中资源
    public final static int common_loading = 2131623963;
    // emoji表情资源
    public final static int common_face_0 = 0x7f0e0006;
    /**
     * Values rise by one in the text order of the names, so common_face_1 is followed by
     * common_face_10 to common_face_19 and only then by common_face_2.
     */
    public final static int common_face_1 = 0x7f0e0007;
    public final static int common_face_10 = 0x7f0e0008;
    public final static int common_face_11 = 0x7f0e0009;
    public final static int common_face_12 = 0x7f0e000a;
    public final static int common_face_13 = 0x7f0e000b;
    public final static int common_face_14 = 0x7f0e000c;
    public final static int common_face_15 = 0x7f0e000d;
    public final static int common_face_16 = 0x7f0e000e;
    public final static int common_face_17 = 0x7f0e000f;
    public final static int common_face_18 = 0x7f0e0010;
    public final static int common_face_19 = 0x7f0e0011;
    public final static int common_face_2 = 0x7f0e0012;
    public final static int common_face_3 = 0x7f0e0013;
    public final static int common_face_4 = 0x7f0e0014;
    public final static int common_face_5 = 0x7f0e0015;
    public final static int common_face_6 = 0x7f0e0016;
    public final static int common_face_7 = 0x7f0e0017;
    public final static int common_face_8 = 0x7f0e0018;
    public final static int common_face_9 = 0x7f0e0019;
    public final static int common_face_bg = 0x7f0e001a;

    // ************** 支付方式相关资源 **************
    // 勾
    public final static int payment_method_check = 0x7f0e0064;
    // 叉
    public final static int payment_method_uncheck = 0x7f0e0067;
    // GooglePay（在静态块中赋值，不是编译期常量）
    public final static int gop_method_googlepay;
    // 金币图标
    public final static int payment_method_coin = 0x7f0e0065;
    // 退出
    public final static int payment_method_exit = 0x7f0e0066;

    /**
     * Unlike its neighbours, this constant has no description of its own.
     */
    public final static int payment_item_gt = 0x7f0e0063;

    static {
        // Because this field is set in a static initializer instead of its declaration, it is not
        // a constant variable. Callers read it at run time, and it cannot serve as a switch case
        // label as the other fields can.
        gop_method_googlepay = 0x7f0e0033;
    }
}
