/*
 * Listens to the city wheel of the address picker. When a city is chosen, it reloads the area
 * wheel with that city's areas and records the city and its first area on the AddressController.
 */
package com.bratato.divination.account;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bratato.divination.profile.model.ProvinceModule;
import com.bratato.divination.address.ListDataProvider;

import java.util.List;

class CitySelectListener implements OnItemSelectedListener {
    final ProvinceLoadTask owner;
    final WheelView provinceWheel;
    final List provinces;
    final List cityNames;
    final WheelView areaWheel;

    CitySelectListener(ProvinceLoadTask provinceLoadTask, WheelView provinceWheel, List provinces, List cityNames, WheelView
            areaWheel) {
        owner = provinceLoadTask;
        this.provinceWheel = provinceWheel;
        this.provinces = provinces;
        this.cityNames = cityNames;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onItemSelected(int i) {
        int currentItem = provinceWheel.getCurrentItem();
        // i must be in range of both the province's city list and cityNames. cityNames is the list
        // that ProvinceSelectListener refills in place.
        if (currentItem < provinces.size() && i < ((ProvinceModule) provinces.get(currentItem)).getCityList().size() && i < cityNames.size()) {
            areaWheel.setAdapter(new ListDataProvider<>(((ProvinceModule) provinces.get(currentItem)).getCityList().get(i).getArea()));
            // The area wheel is reset to index 0 so that the stored first area matches what the
            // wheel shows.
            areaWheel.setCurrentItem(0);
            owner.owner.city = (String) cityNames.get(i);
            owner.owner.area = ((ProvinceModule) provinces.get(currentItem)).getCityList().get(i).getArea().get(0);
        }
    }
}
