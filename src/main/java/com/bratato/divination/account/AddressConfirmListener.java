/*
 * Handles the confirm button of the address picker. It closes the dialog and reports the province,
 * city and area currently stored on the AddressController.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.database.entity.JZAddressEntity;

class AddressConfirmListener extends SafeClickListener {
    final ProvinceLoadTask owner;
    final Dialog dialog;

    AddressConfirmListener(ProvinceLoadTask provinceLoadTask, Dialog dialog) {
        owner = provinceLoadTask;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View view) {
        dialog.dismiss();
        // Without a callback, only the dismiss happens. The area value goes into the entity's
        // other field.
        if (owner.listener != null) {
            JZAddressEntity jzAddressEntity = new JZAddressEntity();
            jzAddressEntity.state = owner.owner.state;
            jzAddressEntity.city = owner.owner.city;
            jzAddressEntity.other = owner.owner.area;
            owner.listener.accept(jzAddressEntity);

        }

    }
}
