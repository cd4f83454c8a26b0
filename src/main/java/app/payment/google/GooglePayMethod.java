/*
 * Offers Google Play in-app payment as a PaymentMethod: it supplies the method's key, name, icon,
 * pay type and category, maps a price to a store product id, and starts a purchase. Values that
 * vary by region come from arrays indexed by the configured region index, so each array needs an
 * entry for every index the config can return. pay parses the order JSON and passes the product id
 * and reporting fields to a new GooglePayProcessor, which runs the billing flow.
 */
package app.payment.google;

import androidx.fragment.app.FragmentActivity;

import com.bratato.payment.PaymentManager;
import com.bratato.payment.PaymentMethod;
import com.bratato.payment.PlatformUtils;
import com.bratato.sdk.common.activity.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付调起实现
 * 支付信息的传递 根据实际情况而定，此处传递一个 JSONObject
 */
class GooglePayMethod implements PaymentMethod {

    private final Logger logger = Logger.create("MMS:Payment");

    /**
     * payTypes and subscriptionIds are read with the same region index as productIds, so the
     * entries of all three must stay aligned.
     */
    private final String[] payTypes = new String[]{"googlePay","cGooglePay","kGooglePay"};
    private final String[] subscriptionIds = new String[] {"","cGooglePaySub",""};

    /**
     * Read by callers through isSelected; pay clears it each time a purchase starts.
     */
    private boolean selected = false;
    /**
     * Rows are regions; columns 0-5 serve amounts 6, 18, 40, 108, 198 and 328, and columns 6-8 are
     * what getAmount returns for 12, 30 and 118.
     */
    private static final String[][] productIds = {
            new String[]{
                    "com.example.recharge6",
                    "com.example.recharge18",
                    "com.example.recharge40",
                    "com.example.recharge108",
                    "com.example.recharge198",
                    "com.example.recharge328",
                    "",
                    "",
                    ""},
            new String[]{"com.calendar.recharge6",
                    "com.calendar.recharge18_2021",
                    "com.calendar.recharge40",
                    "com.calendar.recharge108",
                    "com.calendar.recharge198",
                    "com.calendar.recharge328",
                    "com.calendar.subm",
                    "com.calendar.subq",
                    "com.calendar.suby"},
            new String[]{
                    "com.example.divinaiton6",
                    "com.example.divinaiton18",
                    "com.example.divinaiton40",
                    "com.example.divinaiton108",
                    "com.example.divinaiton198",
                    "com.example.divinaiton328",
                    "",
                    "",
                    ""
            }
    };

    @Override
    public void pay(FragmentActivity activity, String data) {
        logger.log( String.format(Locale.CHINA,"GooglePayMethod---> OrderInfo: %s", data));
        setSelected(false);
        try {
            JSONObject json = new JSONObject(data);
            // optString does not throw on a missing key, so only malformed JSON reaches the catch
            // block.
            String productId = json.optString("skuId");
            Map<String, Object> obj = new HashMap<>();
            obj.put("pay_type", json.optString("pay_type"));
            obj.put("product_id", json.optString("product_id"));
            obj.put("request_id", json.optString("request_id"));
            obj.put("report_id", json.optString("report_id"));
            // The processor shows its loading dialog as soon as it is constructed, and
            // startPurchase opens the billing connection. On a JSON error the exception is only
            // logged and no result reaches the activity.
            GooglePayProcessor processor = new GooglePayProcessor(activity, productId, obj);
            processor.startPurchase();
        } catch (JSONException e) {
            logger.log(e.getMessage(),e);
        }
    }

    @Override
    public Object getAmount(int amount) {
        // Amounts are not in column order: 12, 30 and 118 map to columns 6, 7 and 8. For example,
        // amount 18 with region index 1 returns row 1, column 1. Any unlisted amount throws
        // RuntimeException.
        switch (amount) {
            case 6:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][0];
            case 12:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][6];
            case 18:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][1];
            case 30:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][7];
            case 40:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][2];
            case 108:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][3];
            case 118:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][8];
            case 198:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][4];
            case 328:
                return productIds[PaymentManager.getInstance().getConfig().getRegionIndex()][5];
            default:
                throw new RuntimeException("money to productId error");
        }

    }


    @Override
    public String getKey() {
        return "GooglePay";
    }

    @Override
    public String getName() {
        return "谷歌支付";
    }

    @Override
    public String getPlatform() {
        return PlatformUtils.platformName(this);
    }

    @Override
    public String getClickTag() {
        return "click_google_" + PaymentManager.getInstance().getConfig().getChannelName();
    }

    @Override
    public int getIcon() {
        return ResourceIds.gop_method_googlepay;
    }

    @Override
    public String getType() {
        // Uses the same region index as getAmount, so an index outside 0-2 throws
        // ArrayIndexOutOfBoundsException.
        return payTypes[PaymentManager.getInstance().getConfig().getRegionIndex()];
    }

    @Override
    public String getCategory() {
        return subscriptionIds[PaymentManager.getInstance().getConfig().getRegionIndex()];
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
