/*
 * Binds a list of orders into RecyclerView rows that show type, name, fee, order number, time and
 * a pay-method icon. onCreateViewHolder inflates a row, and OrderViewHolder looks up its views
 * once. onBindViewHolder then fills them from the order at that position and attaches a
 * CopyOrderClickListener. The list is kept by reference, so rows show whatever that list holds
 * when they are bound.
 */
package com.bratato.divination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.list.model.OrderEntity;
import com.bratato.divination.resources2.DrawableResources;
import com.bratato.divination.resources2.LayoutIds;
import com.bratato.divination.resources2.ViewIds;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Package-visible so CopyOrderClickListener can reach the clipboard service and show its
     * dialog with it.
     */
    final Context context;
    private final List<OrderEntity> orders;

    public OrderListAdapter(Context ctx, List<OrderEntity> list) {
        context = ctx;
        orders = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows and the orders.get call
        // in onBindViewHolder is never reached.
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // The last row gets a 200-pixel bottom margin so there is space below the list. Every
        // other row is reset to 0, because a holder that was last may be recycled into a middle
        // position.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView
                    .getLayoutParams();
            params.bottomMargin = 200;
        }
        else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView
                    .getLayoutParams();
            params.bottomMargin = 0;
        }

        OrderEntity order = orders.get(position);

        // 复制按钮点击事件
        holder.copyButton.setOnClickListener(new CopyOrderClickListener(this, order));

        // A null order_type counts as not matching, so both texts are always set for this order.
        try {
            // When order_type equals trade_type, the row shows name as the type and info as the
            // name; otherwise it shows order_type and name. For example, type "gift" with trade
            // type "gift" shows name and info.
            if (order.order_type != null && order.order_type.equals(order.trade_type)) {
                holder.orderTypeText.setText(order.name);
                holder.nameText.setText(order.info);
            }
            else {
                holder.orderTypeText.setText(order.order_type);
                holder.nameText.setText(order.name);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        holder.moneyText.setText(order.fee);

        holder.orderInfoText.setText("订单号：" + order.order_id);
        holder.timeText.setText(order.time);

        // Null, empty or unlisted trade types show no icon, not the holder's last one.
        holder.payTypeIcon.setImageDrawable(null);
        if (!TextUtils.isEmpty(order.trade_type)) {
            // Prefixed variants share one icon, e.g. "wxPay", "cWxPay" and "kWxPay" all map to
            // icon_pay_method_wxpay. The default case leaves the icon cleared as set above.
            switch (order.trade_type) {
                case "wxPay":
                case "cWxPay":
                case "kWxPay":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_wxpay);
                    break;
                case "aliPay":
                case "cAliPay":
                case "kAliPay":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_alipay);
                    break;
                case "applePay":
                case "cApplePay":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_iphone);
                    break;
                case "jzPay":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_jzpay);
                    break;
                case "gift":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_gift);
                    break;
                case "googlePay":
                    holder.payTypeIcon.setImageResource(DrawableResources.icon_pay_method_googlepay);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_order_list, viewGroup, false);

        return new OrderViewHolder(view);
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById; each field is filled
     * once in the constructor.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderTypeText;
        TextView nameText;
        TextView moneyText;
        TextView timeText;
        TextView orderInfoText;
        ImageView copyButton;
        ImageView payTypeIcon;

        OrderViewHolder(View view) {
            super(view);
            copyButton = view.findViewById(ViewIds.copy_view);
            orderInfoText = view.findViewById(ViewIds.order_info);
            payTypeIcon = view.findViewById(ViewIds.pay_type_view);
            orderTypeText = view.findViewById(ViewIds.orderType);
            nameText = view.findViewById(ViewIds.name_view);
            moneyText = view.findViewById(ViewIds.money_view);
            timeText = view.findViewById(ViewIds.time_view);

            // 订单号最大宽度为屏幕宽度的 65%
            orderInfoText.setMaxWidth((int)(0.65f * ScreenUtils.getScreenWidth(view.getContext())));
        }
    }
}
