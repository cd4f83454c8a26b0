/*
 * Listens to the province wheel of the address picker. On a new province it refills the shared
 * city-name list and resets the city and area wheels to their first entries. It also records the
 * province, the first city and the first area on the AddressController.
 */
package com.bratato.divination.account;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bratato.divination.profile.model.CityBean;
import com.bratato.divination.profile.model.ProvinceModule;
import com.bratato.divination.address.ListDataProvider;

import java.util.List;

class ProvinceSelectListener implements OnItemSelectedListener {
    final ProvinceLoadTask owner;
    final List provinces;
    final List cityNames;
    final WheelView cityWheel;
    final WheelView areaWheel;

    ProvinceSelectListener(ProvinceLoadTask provinceLoadTask, List provinces, List cityNames, WheelView
            cityWheel, WheelView areaWheel) {
        owner = provinceLoadTask;
        this.provinces = provinces;
        this.cityNames = cityNames;
        this.cityWheel = cityWheel;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onItemSelected(int i) {
        // An index past the end of the list leaves everything unchanged.
        if (i < provinces.size()) {
            ProvinceModule provinceModule = (ProvinceModule) provinces.get(i);
            // The list is cleared and refilled in place because the city wheel and
            // CitySelectListener hold the same list. A province with no city list leaves it empty.
            cityNames.clear();
            if (provinceModule.getCityList() != null) {
                for (CityBean cityBean : provinceModule.getCityList()) {
                    cityNames.add(cityBean.getName());
                }
            }

            // A fresh adapter is set after the refill. For example, a province with one city gives
            // a non-cyclic wheel positioned at index 0.
            cityWheel.setCyclic(cityNames.size() > 1);
            cityWheel.setAdapter(new ListDataProvider<>(cityNames));
            cityWheel.setCurrentItem(0);
            // State, city and area are stored only when the province has cities. Area is left
            // empty when the first city has no areas.
            if (provinceModule.getCityList() != null && provinceModule.getCityList().size() > 0) {
                areaWheel.setAdapter(new ListDataProvider<>(provinceModule.getCityList().get(0).getArea()));
                areaWheel.setCurrentItem(0);
                owner.owner.state = provinceModule.getName();
                owner.owner.city = (String) cityNames.get(0);
                if (provinceModule.getCityList().get(0).getArea() != null && provinceModule.getCityList().get(0).getArea().size() > 0) {
                    owner.owner.area = provinceModule.getCityList().get(0).getArea().get(0);
                } else {
                    owner.owner.area = "";
                }

            }
        }
    }
}
