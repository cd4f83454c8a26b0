/*
 * Tells AsyncListDiffer how to compare wallet rows. Both the identity check and the content check
 * use equals, so an item that is no longer equal counts as a different item and is removed and
 * inserted rather than updated in place.
 */
package com.bratato.divination.address;

import androidx.recyclerview.widget.DiffUtil;

import com.bratato.divination.profile.model.MultiViewType;

class MultiViewTypeDiffCallback extends DiffUtil.ItemCallback<MultiViewType> {

    final WalletAdapter adapter;

    MultiViewTypeDiffCallback(WalletAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean areItemsTheSame(MultiViewType oldItem, MultiViewType newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(MultiViewType oldItem, MultiViewType newItem) {
        return oldItem.equals(newItem);
    }
}
