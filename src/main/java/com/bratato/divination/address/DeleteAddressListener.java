/*
 * Starts deleting an address from a row's delete button and holds the row's bound position and
 * entity for DeleteAddressTask to use.
 */
package com.bratato.divination.address;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;

class DeleteAddressListener extends SafeClickListener {

    final AddressAdapter adapter;
    final int position;
    final JZAddressEntity entity;

    DeleteAddressListener(AddressAdapter adapter, int position, JZAddressEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onSafeClick(View v) {
        // The position was fixed at bind time. If the list has since shrunk to or below it, the
        // tap is ignored and no task runs.
        if (position >= adapter.addresses.size()) {
            return;
        }
        ThreadUtils.execute(new DeleteAddressTask(DeleteAddressListener.this));
    }
}
