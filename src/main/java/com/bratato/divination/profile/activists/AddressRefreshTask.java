package com.bratato.divination.profile.activists;

import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.repository.AddressRepository;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;

import java.util.List;

/**
 * Saves entity through saveAndSelect and shows the returned list.
 */
class AddressRefreshTask extends ThreadUtils.Task<List<JZAddressEntity>> {

    final JZAddressMgrActivity activity;
    final JZAddressEntity entity;

    AddressRefreshTask(JZAddressMgrActivity activity, JZAddressEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    protected List<JZAddressEntity> compute() {
        return AddressRepository.saveAndSelect(entity);
    }

    @Override
    protected void onResult(List<JZAddressEntity> result) {
        // The list is refilled in place, so the adapter keeps its list, and the saved address becomes
        // the current one. A null result leaves both unchanged.
        if (result != null) {
            InitManager.cachedAddress = entity;
            activity.items.clear();
            activity.items.addAll(result);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
