/*
 * Shows an image-captcha dialog for a host view and reports the captcha id with the typed code
 * through a StringPairCallback. showCaptchaDialog builds the dialog, shows the host's loading
 * indicator and calls loadCaptcha, which posts to the captcha endpoint. CaptchaImageCallback then
 * hides the loading indicator, stores captchaEntity and draws the image into captchaImage. Those
 * two fields are the state shared with the callback, and tapping the image repeats the load.
 */
package com.bratato.divination.common.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratato.divination.common.IdRes;
import com.bratato.divination.common.LayoutRes;
import com.bratato.divination.common.StringResources;
import com.bratato.divination.common.StyleRes;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.StringPairCallback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.model.JZImageCodeEntity;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.util.ScreenUtils;

public class CaptchaDialog {

    final BaseView host;

    ImageView captchaImage;
    /**
     * Latest captcha from the server; set to null once a code has been submitted with it, so its
     * id is reported only once.
     */
    JZImageCodeEntity captchaEntity;

    void loadCaptcha() {
        if (host == null) return;

        HttpHelper.enqueue(RequestFactory.createPostRequest(ApiUrls.captchaUrl, null), new CaptchaImageCallback(this));
    }

    private StringPairCallback captchaListener;

    /**
     * Returns this so the call can chain into showCaptchaDialog; the listener is read only when
     * commit is tapped.
     */
    public CaptchaDialog setCaptchaListener(StringPairCallback callback) {
        this.captchaListener = callback;
        return this;
    }

    public void showCaptchaDialog() {
        if (host == null) return;

        host.showLoading();

        View dialogView = LayoutInflater.from(host.getActivity()).inflate(LayoutRes.layout_imgcode_dialog, null);

        Dialog dialog = new Dialog(host.getActivity(), StyleRes.DefaultDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int padding15 = ScreenUtils.dp2px(host.getActivity(), 15.0f);
            // Leaves 15 dp on each side: if dp2px gives 45 on a 1080-px-wide screen, the dialog is
            // 1080 - 90 = 990 px wide.
            params.width = ScreenUtils.getScreenWidth(host.getActivity()) - padding15 * 2;
            window.setAttributes(params);
        }

        Button commitBtn = dialogView.findViewById(IdRes.ok_btn);
        // Assigned before loadCaptcha so the response callback has a view to draw into.
        captchaImage = dialogView.findViewById(IdRes.img_code);
        EditText codeEdit = dialogView.findViewById(IdRes.edit_code);

        loadCaptcha();

        // The dialog closes on every tap. An empty code shows a message box, and a missing captcha
        // or empty captcha_id drops the code without telling the listener.
        commitBtn.setOnClickListener(v -> {
            dialog.dismiss();

            String code = codeEdit.getText().toString().trim();

            if (!TextUtils.isEmpty(code)) {
                if (captchaEntity == null) return;
                if (TextUtils.isEmpty(captchaEntity.captcha_id)) return;

                if (captchaListener != null) {
                    captchaListener.onResult(captchaEntity.captcha_id, code);
                }

                captchaEntity = null;
            } else {
                DialogHelper.showMessageBox(host.getActivity(), new JZMsgBoxEntity(
                        host.getActivity().getString(StringResources.image_code_not_null),
                        "face_0"));
            }
        });
        captchaImage.setOnClickListener(v -> {
            host.showLoading();
            loadCaptcha();
        });

        dialog.show();
    }

    public CaptchaDialog(BaseView host) {
        this.host = host;
    }
}
