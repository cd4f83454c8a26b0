package com.bratato.divination.account;

import android.app.Dialog;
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

/**
 * Reads province.json from assets on a background thread. On the result, it builds the three-wheel
 * address picker or shows it again.
 */
class ProvinceLoadTask extends ThreadUtils.Task<List<ProvinceModule>> {
    final AddressController owner;
    final Callback listener;

    ProvinceLoadTask(AddressController addressController, Callback callback) {
        owner = addressController;
        listener = callback;
    }

    @Override
    protected List<ProvinceModule> compute() {
        List parseList = JsonUtils.parseList(AppDataUtils.readAssetAsString(owner.view.getActivity(),
                "province.json"), ProvinceModule.class);
        // A failed parse gives an empty list, which onResult treats as nothing to show.
        return parseList == null ? new ArrayList() : parseList;
    }

    @Override
    protected void onResult(List<ProvinceModule> provinces) {
        // A null or empty list shows no dialog at all.
        if (provinces != null && provinces.size() != 0) {
            // Once built, the dialog is cached on the controller and shown again as-is. Its wheels
            // and the stored selection stay as they were.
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
                    // The dialog has 15dp margins on each side. For example, 1080px at 3x density
                    // gives 1080 - 90 = 990px.
                    int dp2px = ScreenUtils.dp2px(owner.view.getActivity(), 15.0f);
                    attributes.width = ScreenUtils.getScreenWidth(owner.view.getActivity()) - (dp2px * 2);
                    window.setAttributes(attributes);
                }

                Button button = inflate.findViewById(Ids.ok_btn);
                WheelView wheelView = inflate.findViewById(Ids.pro_view);
                WheelView wheelView2 = inflate.findViewById(Ids.city_view);
                WheelView wheelView3 = inflate.findViewById(Ids.area_view);
                // The first list holds province names. The second holds city names and is shared
                // with the select listeners, which change it in place.
                List<String> arrayList = new ArrayList();
                List<String> arrayList2 = new ArrayList();
                wheelView.setItemsVisible(3);
                wheelView.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                // -16777216 is 0xFF000000, opaque black for the centred item.
                wheelView.setTextColorCenter(-16777216);
                wheelView.setTextSize(14.0f);
                wheelView.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                wheelView.setLineSpacingMultiplier(3.0f);
                wheelView.setCurrentItem(0);
                for (ProvinceModule provinceModule : provinces) {
                    arrayList.add(provinceModule.getName());
                }

                // A wheel wraps around only when it has more than one entry.
                wheelView.setCyclic(arrayList.size() > 1);
                wheelView.setAdapter(new ListDataProvider<>(arrayList));
                wheelView.setOnItemSelectedListener(new ProvinceSelectListener(this, provinces,
                        arrayList2, wheelView2, wheelView3));
                wheelView2.setItemsVisible(3);
                wheelView2.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                wheelView2.setTextColorCenter(-16777216);
                wheelView2.setTextSize(14.0f);
                wheelView2.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                wheelView2.setLineSpacingMultiplier(3.0f);
                wheelView2.setCurrentItem(0);
                arrayList2.clear();
                // The first city list comes from the province the wheel currently shows, which is
                // index 0.
                if (wheelView.getCurrentItem() < provinces.size()) {
                    for (CityBean cityBean : ((ProvinceModule) provinces.get(wheelView.getCurrentItem())).getCityList()) {
                        arrayList2.add(cityBean.getName());
                    }

                    wheelView2.setCyclic(arrayList2.size() > 1);
                    wheelView2.setAdapter(new ListDataProvider<>(arrayList2));
                    CitySelectListener citySelectListener;
                    // The variable adds nothing. The listener is held only by the wheel.
                    wheelView2.setOnItemSelectedListener(citySelectListener = new CitySelectListener(this, wheelView, provinces, arrayList2, wheelView3));
                    wheelView3.setItemsVisible(3);
                    wheelView3.setDividerColor(owner.view.getActivity().getResources().getColor(Colors.co_E5));
                    wheelView3.setTextColorCenter(-16777216);
                    wheelView3.setTextSize(14.0f);
                    wheelView3.setTextColorOut(owner.view.getActivity().getResources().getColor(Colors.co_d1));
                    wheelView3.setLineSpacingMultiplier(3.0f);
                    int currentItem = wheelView.getCurrentItem();
                    int currentItem2 = wheelView2.getCurrentItem();
                    // The dialog is stored and shown only when the first city has an area list.
                    // Otherwise nothing appears, and the next call builds the dialog again.
                    if (currentItem < provinces.size() && currentItem2 < ((ProvinceModule) provinces.get(currentItem)).getCityList().size() && ((CityBean) ((ProvinceModule) provinces.get(currentItem)).getCityList().get(currentItem2)).getArea() != null) {
                        wheelView3.setCyclic(((CityBean) ((ProvinceModule) provinces.get(currentItem)).getCityList().get(currentItem2)).getArea().size() > 1);
                        // The area wheel is positioned at its first entry before the adapter is
                        // set.
                        wheelView3.setCurrentItem(0);
                        wheelView3.setAdapter(new ListDataProvider<>(((CityBean) ((ProvinceModule) provinces.get(currentItem)).getCityList().get(currentItem2)).getArea()));
                        wheelView3.setOnItemSelectedListener(new AreaSelectListener(this, wheelView, wheelView2, provinces));
                        button.setOnClickListener(new AddressConfirmListener(this, dialog));
                        // Caching the dialog here means later picker calls skip the asset read's
                        // UI work and just show it.
                        owner.dialog = dialog;
                        owner.dialog.show();

                    }
                }

            }
        }
    }
}
