/*
 * Handles the avatar upload reply. It reads the new avatar URL and a message box from the JSON
 * body, writes the URL into the cached user info, saves it, and passes the message box to the
 * view.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends JsonCallback<String> {
    final AccountController controller;

    AvatarUploadCallback(AccountController accountController) {
        controller = accountController;
    }

    @Override
    protected void onSuccess(String body, int code) {
        // Loading is dismissed before parsing, so it is cleared even when the body cannot be
        // parsed.
        controller.view.dismissLoading();

        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString returns an empty string when the key is missing, so the stored avatar can
            // become empty.
            String avatarUrl = jsonObject.optString("avatar_url");
            JZMsgBoxEntity msgBoxEntity = JsonUtils.fromJson(jsonObject.optString("msg_box"), JZMsgBoxEntity.class);
            JZUserEntity userInfo = AppDataUtils.getUserInfo(controller.view.getActivity());
            if (userInfo != null) {
                userInfo.avatar = avatarUrl;
            }
            AppDataUtils.saveUserInfo(userInfo);
            controller.view.updateUI(1110, code, msgBoxEntity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(int code, Object data) {
        controller.view.handleMessage(code, data);
    }
}
