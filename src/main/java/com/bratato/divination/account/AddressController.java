/*
 * Presenter for choosing an address. showAddressPrompt shows a non-cancelable prompt whose buttons
 * close it and forward the click to the caller's listeners. showAddressPicker runs a
 * ProvinceLoadTask that builds a three-wheel picker. The picker's wheel listeners write into
 * state, city and area here, and its confirm button reads them back, so these fields hold the
 * shared selection. The picker dialog is cached in the dialog field and shown again on later
 * calls.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.common.widget.JZCTextView;
import com.bratato.divination.user.Ids;
import com.bratato.divination.user.Layouts;
import com.bratato.divination.user.Styles;

public class AddressController extends BasePresenter {
    /**
     * Holds the cached picker dialog, set by ProvinceLoadTask. The prompt in showAddressPrompt
     * uses its own local dialog, not this field.
     */
    Dialog dialog;
    String area;
    String city;
    String state;

    /**
     * These defaults stay in place until a wheel listener fires, so confirming without scrolling
     * returns them.
     */
    public AddressController(BaseView baseView) {
        super(baseView);
        this.state = "北京市";
        this.city = "北京市";
        this.area = "东城区";
    }

    public void showAddressPrompt(JZMsgBoxEntity msgBoxEntity, SafeClickListener currentAddressListener, SafeClickListener selectAddressListener) {
        // A null entity means no prompt is shown at all.
        if (msgBoxEntity == null) {
            return;
        }

        View inflate = View.inflate(view.getActivity(), Layouts.layout_dialog_select_address, null);
        Button currentAddressButton = inflate.findViewById(Ids.cur_address);
        Button selectAddressButton = inflate.findViewById(Ids.sel_address);
        Button cancelButton = inflate.findViewById(Ids.cancel_btn);
        LinearLayout linearLayout = inflate.findViewById(Ids.bg_layout);
        ImageView imageView = inflate.findViewById(Ids.icon_view);
        JZCTextView hintView = inflate.findViewById(Ids.hint_view);
        linearLayout.setBackgroundResource(msgBoxEntity.getBg());
        imageView.setImageResource(msgBoxEntity.getIcon());
        Dialog dialog = new Dialog(view.getActivity(), Styles.DefaultDialog);
        dialog.setContentView(inflate);
        // The dialog is not cancelable, so the back key does not close it; only its three buttons
        // do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int dp2px = ScreenUtils.dp2px(view.getActivity(), 15.0f);
            attributes.width = ScreenUtils.getScreenWidth(view.getActivity()) - (dp2px * 2);
            window.setAttributes(attributes);
        }

        currentAddressButton.setOnClickListener(new DialogCancelListener(this, dialog, currentAddressListener));
        selectAddressButton.setOnClickListener(new DialogConfirmListener(this, dialog, selectAddressListener));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
        // The hint fade-in starts only if show() actually left the dialog showing.
        if (dialog.isShowing()) {
            hintView.setTextString(msgBoxEntity.text).startFadeInAnimation();
        }

    }

    public void showAddressPicker(Callback<JZAddressEntity> callback) {
        ThreadUtils.execute(new ProvinceLoadTask(this, callback));
    }


}
