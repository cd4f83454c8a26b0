/*
 * Wraps an item view as a RecyclerView holder, with no extra fields or binding logic.
 */
package com.bratato.divination.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);

    }
}
