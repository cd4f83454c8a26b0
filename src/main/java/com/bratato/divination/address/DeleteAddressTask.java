/*
 * Deletes an address from the database on a worker thread. If it was the selected one, another
 * address becomes selected: a default one is inserted when the table is now empty, otherwise the
 * adapter list's second entry is used. onResult then drops the tapped position from that list and
 * redraws.
 */
package com.bratato.divination.address;

import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;

class DeleteAddressTask extends ThreadUtils.Task<Boolean> {
    final DeleteAddressListener listener;

    DeleteAddressTask(DeleteAddressListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean compute() {
        AddressDao dao = DatabaseProvider.getInstance().addressDao();
        dao.deleteById(listener.entity.aid);
        // the selected address was removed: fall back to a default one or to the next address
        if (listener.entity.selected) {
            // The count is read after the delete, so zero means the deleted address was the last
            // stored one.
            if (dao.getCount() == 0) {
                JZAddressEntity address = new JZAddressEntity();
                address.country = "中国";
                address.state = "北京市";
                address.city = "北京市";
                address.other = "朝阳区";
                address.lng = 116.4800033569336;
                address.lat = 39.90999984741211;
                address.timezone = 8;
                address.selected = true;
                dao.insert(address);
                InitManager.cachedAddress = address;

                // the adapter's list is changed on the main thread, ahead of onResult's removal
                ThreadUtils.runOnMainThread(() -> listener.adapter.addresses.add(address));

            } else if (listener.adapter.addresses.size() > 1) {
                // The adapter list still holds the deleted entry at this point, because onResult
                // removes it later; index 1 is the second entry of that list.
                listener.adapter.addresses.get(1).selected = true;
                dao.update(listener.adapter.addresses.get(1));
                InitManager.cachedAddress = listener.adapter.addresses.get(1);
            }
        }
        return true;
    }

    @Override
    protected void onResult(Boolean result) {
        // notifyDataSetChanged redraws every row, which covers both the removal and any address
        // added above.
        listener.adapter.addresses.remove(listener.position);
        listener.adapter.notifyDataSetChanged();
    }
}
