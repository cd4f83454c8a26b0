/*
 * Listens to the area wheel of the address picker. On each selection it looks up the area name
 * under the current province and city wheel positions and stores it in AddressController.area.
 */
package com.bratato.divination.account;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bratato.divination.profile.model.ProvinceModule;

import java.util.List;

class AreaSelectListener implements OnItemSelectedListener {
    final ProvinceLoadTask owner;
    final WheelView provinceWheel;
    final WheelView cityWheel;
    final List provinces;

    AreaSelectListener(ProvinceLoadTask provinceLoadTask, WheelView provinceWheel, WheelView cityWheel, List provinces) {
        owner = provinceLoadTask;
        this.provinceWheel = provinceWheel;
        this.cityWheel = cityWheel;
        this.provinces = provinces;
    }

    @Override
    public void onItemSelected(int i) {
        int provinceIndex = provinceWheel.getCurrentItem();
        int cityIndex = cityWheel.getCurrentItem();
        // All three indices are range-checked against the shared province list. If any is out of
        // range, the stored area stays as it was.
        if (provinceIndex < provinces.size() && cityIndex < ((ProvinceModule) provinces.get(provinceIndex)).getCityList().size() && i < ((ProvinceModule) provinces.get(provinceIndex)).getCityList().get(cityIndex).getArea().size()) {
            owner.owner.area = ((ProvinceModule) provinces.get(provinceIndex)).getCityList().get(cityIndex).getArea().get(i);
        }

    }
}
