/*
 * Handles a tap on an address row by running the selection change off the main thread. The entity
 * held here is the row's address, which SelectAddressTask marks as selected and then caches.
 */
package com.bratato.divination.address;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;

class AddressSelectListener extends SafeClickListener {

    final AddressAdapter adapter;
    final JZAddressEntity entity;

    AddressSelectListener(AddressAdapter adapter, JZAddressEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onSafeClick(View v) {
        AddressDao dao = DatabaseProvider.getInstance().addressDao();
        ThreadUtils.execute(new SelectAddressTask(this, dao));
    }
}
