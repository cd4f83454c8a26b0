package com.bratato.divination.account;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bratato.divination.profile.model.CityBean;
import com.bratato.divination.profile.model.ProvinceModule;

import java.util.List;

/**
 * Stores the area name chosen on the area wheel.
 */
class AreaSelectListener implements OnItemSelectedListener {
    final ProvinceLoadTask owner;
    final WheelView cityWheel;
    final WheelView areaWheel;
    final List provinces;

    AreaSelectListener(ProvinceLoadTask provinceLoadTask, WheelView wheelView, WheelView wheelView2, List list) {
        owner = provinceLoadTask;
        cityWheel = wheelView;
        areaWheel = wheelView2;
        provinces = list;
    }

    @Override
    public void onItemSelected(int i) {
        // ProvinceLoadTask passes the province wheel as cityWheel and the city wheel as areaWheel.
        // These are therefore the province and city indexes.
        int currentItem = cityWheel.getCurrentItem();
        int currentItem2 = areaWheel.getCurrentItem();
        // Any index out of range for its list leaves the stored area unchanged.
        if (currentItem < provinces.size() && currentItem2 < ((ProvinceModule) provinces.get(currentItem)).getCityList().size() && i < ((CityBean) ((ProvinceModule) provinces.get(currentItem)).getCityList().get(currentItem2)).getArea().size()) {
            owner.owner.area = (String) ((CityBean) ((ProvinceModule) provinces.get(currentItem)).getCityList().get(currentItem2)).getArea().get(i);
        }

    }
}
