/*
 * Task run through ThreadUtils for AddressController.showAddressPicker. compute parses the
 * province.json asset into province modules, and onResult turns that list into a three-wheel
 * province, city and area picker dialog. The wheels share one province list and one mutable list
 * of city names with the three selection listeners they install. Those listeners write the current
 * choice into the owner's state, city and area fields, which AddressConfirmListener hands to the
 * callback on OK. The built dialog is cached on the owner, so later runs only show it again.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.contrarywind.view.WheelView;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.profile.model.CityBean;
import com.bratato.divination.profile.model.ProvinceModule;
import com.bratato.divination.user.Colors;
import com.bratato.divination.user.Ids;
import com.bratato.divination.user.Layouts;
import com.bratato.divination.user.Styles;
import com.bratato.divination.address.ListDataProvider;

import java.util.ArrayList;
import java.util.List;

class ProvinceLoadTask extends ThreadUtils.Task<List<ProvinceModule>> {
    /**
     * The presenter whose selection fields and cached dialog this task reads and writes.
     */
    final AddressController owner;
    /**
     * The callback given to showAddressPicker. When it is null, confirming only closes the dialog.
     */
    final Callback listener;

    ProvinceLoadTask(AddressController addressController, Callback callback) {
        owner = addressController;
        listener = callback;
    }

    @Override
    protected List<ProvinceModule> compute() {
        // The asset is read and parsed on every run, even when a cached dialog will just be shown
        // again.
        List parseList = JsonUtils.parseList(AppDataUtils.readAssetAsString(owner.view.getActivity(),
                "province.json"), ProvinceModule.class);
        // A failed parse becomes an empty list, which onResult then ignores.
        return parseList == null ? new ArrayList() : parseList;
    }

    @Override
    protected void onResult(List<ProvinceModule> provinces) {
        // Nothing is shown for a null or empty list.
        if (provinces != null && provinces.size() != 0) {
            // A cached dialog is shown as it is, keeping its wheel positions and the confirm
            // listener built on the first run.
            if (owner.dialog != null) {
                owner.dialog.show();
            } else {
                View inflate = View.inflate(owner.view.getActivity(), Layouts.layout_dialog_address,
                        null);
                Dialog dialog = new Dialog(owner.view.getActivity(), Styles.DefaultDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Width is the screen width minus 15 dp on each side. For example, 45 px
                    // margins on a 1080 px screen give 990 px.
                    int dp2px = ScreenUtils.dp2px(owner.view.getActivity(), 15.0f);
                    attributes.width = ScreenUtils.getScreenWidth(owner.view.getActivity()) - (dp2px * 2);
                    window.setAttributes(attributes);
                }

                Button button = inflate.findViewById(Ids.ok_btn);
                WheelView provinceWheel = inflate.findViewById(Ids.pro_view);
                WheelView cityWheel = inflate.findViewById(Ids.city_view);
                WheelView areaWheel = inflate.findViewById(Ids.area_view);
                // cityNames is filled below and later refilled in place by ProvinceSelectListener.
                // The city wheel and CitySelectListener read this same list object.
                List<String> provinceNames = new ArrayList();
                List<String> cityNames = new ArrayList();
                provinceWheel.setItemsVisible(3);
                provinceWheel.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                provinceWheel.setTextColorCenter(Color.BLACK);
                provinceWheel.setTextSize(14.0f);
                provinceWheel.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                provinceWheel.setLineSpacingMultiplier(3.0f);
                provinceWheel.setCurrentItem(0);
                for (ProvinceModule provinceModule : provinces) {
                    provinceNames.add(provinceModule.getName());
                }

                // A wheel cycles only with two or more entries, so a single province gives a
                // non-cyclic wheel.
                provinceWheel.setCyclic(provinceNames.size() > 1);
                provinceWheel.setAdapter(new ListDataProvider<>(provinceNames));
                provinceWheel.setOnItemSelectedListener(new ProvinceSelectListener(this, provinces,
                        cityNames, cityWheel, areaWheel));
                cityWheel.setItemsVisible(3);
                cityWheel.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                cityWheel.setTextColorCenter(Color.BLACK);
                cityWheel.setTextSize(14.0f);
                cityWheel.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                cityWheel.setLineSpacingMultiplier(3.0f);
                cityWheel.setCurrentItem(0);
                cityNames.clear();
                // All wheels start at index 0, so the cities and areas come from the first
                // province and its first city. The owner's fields are not set here and keep their
                // earlier values until a listener fires.
                if (provinceWheel.getCurrentItem() < provinces.size()) {
                    for (CityBean cityBean : provinces.get(provinceWheel.getCurrentItem()).getCityList()) {
                        cityNames.add(cityBean.getName());
                    }

                    cityWheel.setCyclic(cityNames.size() > 1);
                    cityWheel.setAdapter(new ListDataProvider<>(cityNames));
                    cityWheel.setOnItemSelectedListener(new CitySelectListener(this, provinceWheel, provinces, cityNames, areaWheel));
                    areaWheel.setItemsVisible(3);
                    areaWheel.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                    areaWheel.setTextColorCenter(Color.BLACK);
                    areaWheel.setTextSize(14.0f);
                    areaWheel.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                    areaWheel.setLineSpacingMultiplier(3.0f);
                    int provinceIndex = provinceWheel.getCurrentItem();
                    int cityIndex = cityWheel.getCurrentItem();
                    // If the first city has no area list, the area wheel, the confirm button and
                    // the cache are never set up, and the dialog is not shown.
                    if (provinceIndex < provinces.size() && cityIndex < provinces.get(provinceIndex).getCityList().size() && provinces.get(provinceIndex).getCityList().get(cityIndex).getArea() != null) {
                        areaWheel.setCyclic(provinces.get(provinceIndex).getCityList().get(cityIndex).getArea().size() > 1);
                        areaWheel.setCurrentItem(0);
                        areaWheel.setAdapter(new ListDataProvider<>(provinces.get(provinceIndex).getCityList().get(cityIndex).getArea()));
                        areaWheel.setOnItemSelectedListener(new AreaSelectListener(this, provinceWheel, cityWheel, provinces));
                        button.setOnClickListener(new AddressConfirmListener(this, dialog));
                        // Because the dialog is cached here, the setup above runs at most once per
                        // AddressController.
                        owner.dialog = dialog;
                        owner.dialog.show();

                    }
                }

            }
        }
    }
}
