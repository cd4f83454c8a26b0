/*
 * Shows a wallet screen as one RecyclerView with a balance header, a second header, order rows and
 * an empty-state row. All of these are kept in an AsyncListDiffer, which works out the changes
 * from the lists passed to submitList. getItemViewType maps each item to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * balance and order rows. The bound rows get listeners that use the held activity for recharge
 * navigation and for copying order ids.
 */
package com.bratato.divination.address;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.holder.ItemViewHolder;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.profile.activists.WalletActivity;
import com.bratato.divination.profile.model.HeadOneEntity;
import com.bratato.divination.profile.model.MultiViewType;
import com.bratato.divination.profile.model.OrderEntity;
import com.bratato.divination.ui.Colors;
import com.bratato.divination.ui.Drawables;
import com.bratato.divination.ui.Ids;
import com.bratato.divination.ui.Layouts;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The differ owns the current list. Every read goes through getCurrentList, which changes only
     * after a submitted list's diff has been applied.
     */
    private final androidx.recyclerview.widget.AsyncListDiffer<MultiViewType> differ;
    /**
     * Package-visible so the click listeners can reach resources, system services and the
     * event-logging context through it.
     */
    final WalletActivity activity;

    public WalletAdapter(WalletActivity activity) {
        this.activity = activity;
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, new MultiViewTypeDiffCallback(this));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        MultiViewType type = differ.getCurrentList().get(position);
        // Order entities always get BODY, whatever their own getType returns, so they get the
        // order row holder that the cast in onBindViewHolder relies on.
        if (type instanceof OrderEntity) {
            return MultiViewType.BODY;
        }
        return type.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BalanceViewHolder) {
            BalanceViewHolder viewHolder = (BalanceViewHolder) holder;
            // The instanceof check guards the cast. An item of another class that reports HEAD_1
            // still gets a balance holder, but its views stay as inflated.
            if (differ.getCurrentList().get(position) instanceof HeadOneEntity) {
                HeadOneEntity profile = (HeadOneEntity) differ.getCurrentList().get(position);
                // Integer division by 100 drops the remainder: 250 shows 2, and 99 shows 0, which
                // is drawn in the muted color.
                int showCount = profile.balanceCount / 100;
                if (showCount == 0) {
                    viewHolder.countView.setTextColor(activity.getResources().getColor(Colors.co_c1));
                } else {
                    viewHolder.countView.setTextColor(Color.BLACK);
                }
                viewHolder.countView.setText(String.valueOf(showCount));
                viewHolder.payButton.setOnClickListener(new RechargeClickListener(this));
            }

        } else if (holder instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            OrderEntity order = (OrderEntity) differ.getCurrentList().get(position);
            viewHolder.copyView.setOnClickListener(new CopyOrderListener(this, order));
            viewHolder.moneyView.setText(order.fee);
            // Color.parseColor throws on a null or unparsable fee_color, so the exception is
            // caught and the text keeps whatever color it already had.
            try {
                viewHolder.moneyView.setTextColor(Color.parseColor(order.fee_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.nameView.setText(order.name);
            viewHolder.orderInfoView.setText("订单号：" + order.order_id);
            viewHolder.infoView.setText(order.info);
            viewHolder.timeView.setText(order.time);

            // Skips null or empty trade types; a switch on a null string would throw.
            if (!TextUtils.isEmpty(order.trade_type)) {
                switch (order.trade_type) {
                    case "kWxPay":
                    case "wxPay":
                    case "cWxPay":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_wxpay);
                        break;
                    case "kAliPay":
                    case "aliPay":
                    case "cAliPay":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_alipay);
                        break;
                    case "jzPay":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_jzpay);
                        break;
                    case "cApplePay":
                    case "applePay":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_iphone);
                        break;
                    case "googlePay":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_googlepay);
                        break;
                    case "gift":
                        viewHolder.payTypeView.setImageResource(Drawables.icon_pay_method_gift);
                        break;
                    // An unknown trade type sets no icon and leaves the image view as it currently
                    // is.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare-View placeholder holder is returned for any view type not listed below, so this
        // method never returns null.
        RecyclerView.ViewHolder holder = new ItemViewHolder(new View(activity));
        switch (viewType) {
            // HEAD_2 and EMPTY use the generic ItemViewHolder, so onBindViewHolder leaves those
            // rows as inflated.
            case MultiViewType.HEAD_2:
                View headBalance = LayoutInflater.from(activity).inflate(Layouts.item_wallte_head2, parent, false);
                holder = new ItemViewHolder(headBalance);
                break;

            case MultiViewType.HEAD_1:
                View balanceView = LayoutInflater.from(activity).inflate(Layouts.item_wallte_head, parent, false);
                holder = new BalanceViewHolder(balanceView);
                break;

            case MultiViewType.BODY:
                View orderView = LayoutInflater.from(activity).inflate(Layouts.item_wallte_list, parent, false);
                holder = new OrderViewHolder(orderView);
                break;

            case MultiViewType.EMPTY:
                View noneView = LayoutInflater.from(activity).inflate(Layouts.layout_no_content, parent, false);
                holder = new ItemViewHolder(noneView);
                break;
        }
        return holder;
    }

    public void submitList(List<MultiViewType> data) {
        // A null list is ignored and the current rows stay. A non-null list starts a background
        // diff before the change is shown.
        if (data != null) {
            differ.submitList(data);
        }
    }

    /**
     * Holds the balance header's count text and pay button, looked up once here rather than on
     * every bind.
     */
    static class BalanceViewHolder extends RecyclerView.ViewHolder {

        private final TextView countView;
        private final Button payButton;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(Ids.count_tv);
            payButton = itemView.findViewById(Ids.pay_btn);
        }
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView copyView;
        private final TextView orderInfoView;
        private final ImageView payTypeView;
        private final TextView infoView;
        private final TextView nameView;
        private final TextView moneyView;
        private final TextView timeView;

        OrderViewHolder(View view) {
            super(view);
            copyView = view.findViewById(Ids.copy_view);
            orderInfoView = view.findViewById(Ids.order_info);
            payTypeView = view.findViewById(Ids.pay_type_view);
            infoView = view.findViewById(Ids.info_view);
            nameView = view.findViewById(Ids.name_view);
            moneyView = view.findViewById(Ids.text_money_number);
            timeView = view.findViewById(Ids.time_view);

            // Caps the order-number text at 65% of the screen width; on a screen 1080 px wide that
            // is 702 px.
            orderInfoView.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65f));
        }
    }
}
