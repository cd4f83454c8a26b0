/*
 * Receives the captcha response for CaptchaDialog and writes into the owner's fields. Every
 * outcome hides the host's loading indicator. A success stores the entity and decodes its base64
 * captcha_img into the image view, and a failure is shown only in the case described below.
 */
package com.bratato.divination.common.dialog;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.model.JZImageCodeEntity;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.AppDataUtils;

class CaptchaImageCallback extends JsonCallback<JZImageCodeEntity> {

    final CaptchaDialog owner;

    CaptchaImageCallback(CaptchaDialog dialog) {
        owner = dialog;
    }

    @Override
    protected void onSuccess(JZImageCodeEntity data, int code) {
        owner.host.dismissLoading();
        // Stored for the commit button, which needs captcha_id to report the typed code.
        owner.captchaEntity = data;
        owner.captchaImage.setImageBitmap(AppDataUtils.decodeBase64Bitmap(data.captcha_img));
    }

    @Override
    protected void onFailure(int code, Object error) {
        owner.host.dismissLoading();
        // Only the -1 message-box case is shown, with its text overwritten in place. 刷新 closes the
        // box and requests a new captcha.
        if (code == -1 && error instanceof JZMsgBoxEntity) {
            JZMsgBoxEntity entity = (JZMsgBoxEntity) error;
            entity.text = "图片居然失踪了。";
            // The refresh button shows loading again before requesting, matching the image-tap
            // path in CaptchaDialog.
            DialogHelper.showMessageBox(owner.host.getActivity(), entity, new DialogHelper.DialogButton("刷新", new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    owner.host.showLoading();
                    owner.loadCaptcha();
                }
            }));
        }
    }
}
