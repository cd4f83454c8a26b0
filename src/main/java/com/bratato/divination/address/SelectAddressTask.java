/*
 * Moves the selected flag to a tapped address on a worker thread and hands the reloaded address
 * list back to the adapter. compute writes both updates and then reads the whole table. onResult
 * caches the tapped entity as the current address and replaces the adapter list's contents in
 * place.
 */
package com.bratato.divination.address;

import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;

import java.util.List;

class SelectAddressTask extends ThreadUtils.Task<List<JZAddressEntity>> {

    final AddressSelectListener listener;
    final AddressDao dao;

    SelectAddressTask(AddressSelectListener listener, AddressDao dao) {
        this.listener = listener;
        this.dao = dao;
    }

    @Override
    protected List<JZAddressEntity> compute() {
        // move the selection flag from the current address to the clicked one
        JZAddressEntity selected = dao.findSelected(true);
        selected.selected = false;
        dao.update(selected);

        // The old flag is cleared before the new one is set. If the tapped address was already
        // selected, it is unset and then set again, so it ends up selected.
        JZAddressEntity select = listener.entity;
        select.selected = true;
        dao.update(select);

        return dao.getAll();
    }

    @Override
    protected void onResult(List<JZAddressEntity> result) {
        if (result != null) {
            InitManager.cachedAddress = listener.entity;
            listener.adapter.addresses.clear();
            listener.adapter.addresses.addAll(result);
            listener.adapter.notifyDataSetChanged();
        }
    }
}
