/*
 * Shows the stored addresses in a RecyclerView and marks the selected one with black text and a
 * visible indicator. Each bound row gets new click listeners. Tapping the row starts a background
 * selection task, and tapping delete starts a deletion task. Both tasks later change the shared
 * addresses list and tell this adapter to refresh.
 */
package com.bratato.divination.address;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.ui.Colors;
import com.bratato.divination.ui.Ids;
import com.bratato.divination.ui.Layouts;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private final Context context;
    /**
     * Package-visible and mutable because the select and delete tasks clear, add to and remove
     * from this same list in place before notifying the adapter.
     */
    List<JZAddressEntity> addresses;

    public AddressAdapter(Context context, List<JZAddressEntity> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        JZAddressEntity address = addresses.get(position);
        if (address.selected) {
            holder.addressView.setTextColor(Color.BLACK);
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.addressView.setTextColor(context.getResources().getColor(Colors.co_c1));
            // INVISIBLE rather than GONE keeps the indicator's space, so a row's layout is the
            // same whether it is selected or not.
            holder.selectedView.setVisibility(View.INVISIBLE);
        }
        String addr = address.state + " " + address.city + " " + address.other;
        holder.addressView.setText(addr);
        holder.mainLayout.setOnClickListener(new AddressSelectListener(this, address));
        // The delete listener keeps the position as it was at bind time, and the listener checks
        // it against the list size before acting.
        holder.deleteView.setOnClickListener(new DeleteAddressListener(this, position, address));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the inflated row itself while the
        // row still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(Layouts.item_recy_address_mgr, parent, false);
        return new AddressViewHolder(view);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView addressView;
        private ImageView selectedView;
        private TextView deleteView;
        private LinearLayout mainLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(Ids.address_view);
            selectedView = itemView.findViewById(Ids.selected_view);
            deleteView = itemView.findViewById(Ids.delete_report_view);
            mainLayout = itemView.findViewById(Ids.main_layout);
        }
    }
}
