/*
 * Presenter for the account screen. Each network action builds a JSON POST body from its arguments
 * and enqueues it through HttpHelper. The callback object it passes holds this controller, so the
 * callback can reach the view. Most actions call view.showLoading() first, and their callbacks are
 * expected to dismiss it. showEditNameDialog is the UI entry for renaming: its OK button closes
 * the dialog and passes the typed text to updateNickname.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.user.Ids;
import com.bratato.divination.user.Layouts;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.user.Styles;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AccountController extends BasePresenter {
    public AccountController(BaseView baseView) {
        super(baseView);
    }

    /**
     * The body is an empty map rather than null, and no loading indicator is shown for this
     * request.
     */
    final void fetchUserInfo() {
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.infoUrl, new HashMap<>()),
                new UserInfoCallback(this));
    }

    /**
     * Each argument is added only when it is non-empty. For example, bindAccount("", "wx", "1234")
     * sends only user_from and code. The phone is also handed to the callback.
     */
    public void bindAccount(String phone, String userFrom, String code) {
        view.showLoading();
        Map<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(phone)) {
            hashMap.put("phone", phone);
        }
        if (!TextUtils.isEmpty(userFrom)) {
            hashMap.put("user_from", userFrom);
        }
        if (!TextUtils.isEmpty(code)) {
            hashMap.put("code", code);
        }
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.bindAccountUrl, hashMap),
                new BindSuccessCallback(this, phone));
    }

    /**
     * Unlike bindAccount, all three values are put in the body as given, even when empty.
     */
    public void verifyCaptcha(String phone, String captchaId, String captcha) {
        view.showLoading();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("captcha_id", captchaId);
        hashMap.put("verify_code", captcha);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.smsUrl, hashMap),
                new CaptchaVerifyCallback(this));
    }

    /**
     * The body here is null instead of a map, and no loading is shown. LogoutController posts to a
     * different endpoint, logoffUrl.
     */
    public void logout() {
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.logoutUrl, null),
                new GoodbyeCallback(this));
    }

    /**
     * The nickname is sent exactly as given, with no emptiness check, and is also passed to the
     * callback.
     */
    public void updateNickname(String nickname) {
        view.showLoading();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("nickname", nickname);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.nicknameUrl, hashMap),
                new NicknameSaveCallback(this, nickname));
    }

    public void showEditNameDialog(String nickname) {
        View inflate = View.inflate(view.getActivity(), Layouts.layout_dialog_edit_name, null);
        TextView textView = inflate.findViewById(Ids.title_view);
        textView.setText(StringResources.edit_nickname);
        EditText editText = inflate.findViewById(Ids.input_name);
        editText.setHint(StringResources.input_nickname);
        Button button = inflate.findViewById(Ids.ok_btn);
        // The OK button starts disabled. The text watcher added below is given a reference to this
        // button.
        button.setEnabled(false);
        // The field is prefilled and focused only when there is an existing nickname; otherwise it
        // shows the hint.
        if (!TextUtils.isEmpty(nickname)) {
            editText.setText(nickname);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        editText.addTextChangedListener(new NicknameTextWatcher(this, button));
        Dialog dialog = new Dialog(view.getActivity(), Styles.DefaultDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is the screen width minus a 30 dp margin on each side. For example, if 30 dp
            // is 90 px on a 1080 px screen, the width is 1080 - 180 = 900 px.
            int dp2px = ScreenUtils.dp2px(view.getActivity(), 30.0f);
            layoutParams.width = ScreenUtils.getScreenWidth(view.getActivity()) - (dp2px * 2);
            window.setAttributes(layoutParams);
        }
        // The dialog is dismissed first, then the text is sent exactly as typed, without trimming.
        button.setOnClickListener(view -> {
            dialog.dismiss();
            updateNickname(editText.getText().toString());
        });

        dialog.show();
    }

    /**
     * The whole stream is Base64-encoded into the avatar field before the request is built.
     */
    public void uploadAvatar(InputStream inputStream) {
        view.showLoading();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("avatar", AppDataUtils.encodeStreamToBase64(inputStream));
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.avatarUrl, hashMap),
                new AvatarUploadCallback(this));
    }


}
