/*
 * Describes one payment option, which PaymentManager.init registers under the key CoinPay. Most
 * getters return fixed strings. getAmount and getClickTag read the shared PaymentConfig through
 * PaymentManager.getInstance(), so init must have run before either is called. pay only logs the
 * order info and clears the selection flag.
 */
package com.bratato.payment;

import androidx.fragment.app.FragmentActivity;

import com.bratato.sdk.common.activity.Logger;

import java.util.Locale;

class CoinPaymentMethod implements PaymentMethod {

    /**
     * getAmount picks the row by the configured product line and the column by its switch on the
     * price.
     */
    public static final int[][] COIN_AMOUNT_TABLE = {
            {4, 5, 6, 1, 2, 3, -1, -1, -1},
            {7, 8, 9, 10, 11, 12, -1, -1, -1},
            {13, 14, 15, 16, 17, 18, -1, -1, -1}
    };
    private final Logger logger = Logger.getLogger("MMS:Payment");
    /**
     * Set by callers through setSelected and cleared again by pay.
     */
    private boolean selected = false;

    @Override
    public String getKey() {
        return "CoinPay";
    }

    @Override
    public String getName() {
        return "\u5143\u5bf3\u652f\u4ed8";
    }

    @Override
    public Object getAmount(int money) {
        // Maps each supported price to a fixed column: for example, money 198 reads column 4 of
        // the row at getProductLine(). A product line outside 0 to 2, including the default -1,
        // makes the array access throw ArrayIndexOutOfBoundsException.
        switch (money) {
            case 6:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][0];
            case 12:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][6];
            case 18:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][1];

            case 30:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][7];
            case 40:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][2];
            case 108:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][3];
            case 118:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][8];
            case 198:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][4];

            case 328:
                return COIN_AMOUNT_TABLE[PaymentManager.getInstance().getConfig()
                        .getProductLine()][5];
        }
        // Any price not listed in the switch, such as 0 or 7, ends here.
        throw new RuntimeException("money to productId error");
    }

    @Override
    public String getType() {
        return "jzPay";
    }

    @Override
    public String getPlatform() {
        // PlatformUtils ignores its argument and returns the string Android.
        return PlatformUtils.platformName(this);
    }

    @Override
    public String getCategory() {
        return "jzPay";
    }

    @Override
    public String getClickTag() {
        // If no host was set, string concatenation produces click_jzpay_null.
        return "click_jzpay_" + PaymentManager.getInstance().getConfig().getHost();
    }

    @Override
    public int getIcon() {
        return PaymentResources.payment_method_coin;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void pay(FragmentActivity fm, String orderInfo) {
        logger.info(String.format(Locale.CHINA, "CoinPayMethod---> OrderInfo: %s", orderInfo));
        setSelected(false);
    }
}
