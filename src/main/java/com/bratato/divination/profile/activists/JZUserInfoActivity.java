/*
 * Runs the account settings screen. It renders the stored user profile and lets a logged-in user
 * edit the nickname and avatar, bind a phone or WeChat account, log out, open the agreement and
 * privacy pages, or move to account deletion. Results arrive through updateUI, which merges a
 * returned JZUserEntity into the stored copy, saves it and redraws through refreshUserInfo.
 * onResume redraws as well, so the screen always reflects what AppDataUtils holds. Avatar changes
 * start with a permission request handled by UserInfoPermissionCallback. Request code 100 then
 * hands its Intent to AvatarCropTask, and uCrop's cropped output is streamed to
 * presenter.uploadAvatar.
 */
package com.bratato.divination.profile.activists;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.image.AvatarTransformation;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.permission.PermissionHelper;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.StorageUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.common.widget.JZLinkTextView;
import com.bratato.divination.res.Colors;
import com.bratato.divination.res.Drawables;
import com.bratato.divination.res.Layouts;
import com.bratato.divination.res.ResourceIds;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.res.ViewIds;
import com.bratato.divination.account.AccountController;
import com.bratato.divination.wxapi.WxAuthManager;
import com.yalantis.ucrop.UCrop;

import java.io.FileInputStream;

@Route(path = "/profile/userInfo")
public class JZUserInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * refreshUserInfo shows normalLayout for phone or wechat logins and googleLayout for any other
     * login_way.
     */
    private LinearLayout normalLayout;
    private LinearLayout googleLayout;

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView phoneBindView;
    private TextView wecharBindView;
    private TextView logoutView;
    private TextView logoffView;

    private LinearLayout phoneLayout;
    private LinearLayout wecharLayout;

    private JZLinkTextView protocolView;
    private JZLinkTextView privacyPolicyView;

    /**
     * Created in initData. It opens the nickname edit dialog and uploads the cropped avatar
     * stream.
     */
    AccountController presenter;
    @Override
    public int getLayoutId() {
        return Layouts.activity_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "账号设置";
    }

    @Override
    public void initViews() {
        normalLayout = findViewById(ViewIds.normal_layout);
        googleLayout = findViewById(ViewIds.google_layout);

        avatarView = findViewById(ViewIds.avatar_img);
        nicknameView = findViewById(ViewIds.nickname_view);
        phoneBindView = findViewById(ViewIds.phone_bind_txt);
        wecharBindView = findViewById(ViewIds.wechar_bind_txt);

        phoneLayout = findViewById(ViewIds.phone_layout);
        wecharLayout = findViewById(ViewIds.wechar_layout);

        logoutView = findViewById(ViewIds.logout_btn);

        protocolView = findViewById(ViewIds.protocol_tv);
        privacyPolicyView = findViewById(ViewIds.privacy_policy_tv);
        logoffView = findViewById(ViewIds.logoff_btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK, RESULT_CANCELED and uCrop's RESULT_ERROR are processed, provided an Intent came
        // back. A null Intent ends handling for every request code.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED || resultCode == UCrop.RESULT_ERROR) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                // Request code 100 passes the returned Intent to AvatarCropTask, run through
                // ThreadUtils.execute rather than inline.
                case 100:
                    ThreadUtils.execute(new AvatarCropTask(this, data));

                    break;

                case UCrop.REQUEST_CROP: {
                    // Opening the stream and starting the upload share one try. An exception from
                    // either shows the same failure box as a null output.
                    try {
                        // UCrop.getOutput reads the cropped image Uri from the Intent. A null Uri
                        // shows the failure box instead of uploading.
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            final FileInputStream inputStream = StorageUtils.openInputStream(this, resultUri);
                            presenter.uploadAvatar(inputStream);
                        } else {
                            JZMsgBoxEntity msgBox = new JZMsgBoxEntity("修改失败！", "face_0");
                            DialogHelper.showMessageBox(getActivity(), msgBox);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        JZMsgBoxEntity msgBox = new JZMsgBoxEntity("修改失败！", "face_0");
                        DialogHelper.showMessageBox(getActivity(), msgBox);
                    }
                    break;
                }

                case UCrop.RESULT_ERROR:
                    JZMsgBoxEntity msgBox = new JZMsgBoxEntity("修改失败！", "face_0");
                    DialogHelper.showMessageBox(getActivity(), msgBox);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logout asks for confirmation only when a token is stored, so with no token the tap does
        // nothing. Confirming runs LogoutRequestClickListener.
        if (id == ViewIds.logout_btn) {
            String token = AppDataUtils.getToken(this);
            if (!TextUtils.isEmpty(token)) {
                JZMsgBoxEntity msgBox = new JZMsgBoxEntity(getString(StringResources.logout_hint), "face_5");
                DialogHelper.showMessageBox(this, msgBox,
                        new DialogHelper.DialogButton("确定", new LogoutRequestClickListener(this)),
                        new DialogHelper.DialogButton("取消", null));
            }
        } else if (id == ViewIds.nickname_view) {
            // Nickname and avatar taps send users without a token to the login route. With a
            // token, the nickname opens the presenter's edit dialog, prefilled with the text
            // currently displayed.
            String token = AppDataUtils.getToken(this);
            if (TextUtils.isEmpty(token)) {
                Router.navigate(RouterPaths.loginPath);
            } else {
                presenter.showEditNameDialog(nicknameView.getText().toString());
            }
        } else if (id == ViewIds.avatar_img) {
            String token = AppDataUtils.getToken(this);
            if (TextUtils.isEmpty(token)) {
                Router.navigate(RouterPaths.loginPath);
            } else {
                requestAvatarPermission();
            }
        } else if (id == ViewIds.phone_layout || id == ViewIds.phone_bind_txt) {
            // A tap on either the row or its label logs an ITCAgent event before opening the phone
            // binding screen.
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_account_info", "bind_phone");
            JZBindPhoneActivity.launch(this);
        } else if (id == ViewIds.wechar_layout || id == ViewIds.wechar_bind_txt) {
            // As with phone binding, a tap on either the row or its label records the event first.
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_account_info", "bind_wechat");
            // The WeChat authorization result is delivered to WechatBindCallback.
            WxAuthManager.getInstance().login(this, new WechatBindCallback(this));
        } else if (id == ViewIds.protocol_tv) {
            // Both document links open the shared /common/web route, passing a url and a title in
            // the Bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.fortune.example/protocol.html");
            bundle.putString("title", "用户协议");
            Router.navigateWithBundle("/common/web", bundle);
        } else if (id == ViewIds.privacy_policy_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.fortune.example/web/v4/privacyPolicyADDivination.html");
            bundle.putString("title", "隐私政策");
            Router.navigateWithBundle("/common/web", bundle);
        } else if (id == ViewIds.logoff_btn) {
            // Deletion also goes through the login check and lands on JZLogoffActivity's route.
            Router.navigateWithLoginCheck("/profile/logoff");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws from stored data each time the screen returns to the foreground, not only after
        // updateUI.
        refreshUserInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new AccountController(this);
        // requestAvatarPermission uses this helper, so an avatar tap relies on initData having
        // run.
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void initListeners() {
        nicknameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        phoneBindView.setOnClickListener(this);
        wecharBindView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        wecharLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        logoffView.setOnClickListener(this);
    }

    @Override
    public void updateUI(int messageType, Object data, Object... args) {
        super.updateUI(messageType, data, args);

        // Any JZUserEntity result is merged, whatever its messageType. Type 1110 is checked only
        // when data is not a user entity.
        if (data instanceof JZUserEntity) {
            final JZUserEntity out = (JZUserEntity) data;
            final JZUserEntity cached = AppDataUtils.getUserInfo(this);
            final JZUserEntity merged;
            // Non-empty strings and a non-null msg_box overwrite the cached copy, while gender and
            // bind are always taken from the reply. For example, a reply with only avatar set
            // keeps the cached nickname and phone but still replaces gender and bind.
            if (cached != null) {
                // 合并数据
                if (!TextUtils.isEmpty(out.token)) cached.token = out.token;
                if (!TextUtils.isEmpty(out.avatar)) cached.avatar = out.avatar;
                if (out.msg_box != null) cached.msg_box = out.msg_box;
                if (!TextUtils.isEmpty(out.nickname)) cached.nickname = out.nickname;
                if (!TextUtils.isEmpty(out.login_way)) cached.login_way = out.login_way;
                cached.gender = out.gender;
                if (!TextUtils.isEmpty(out.phone)) cached.phone = out.phone;
                cached.bind = out.bind;
                merged = cached;
            } else {
                // With nothing cached, the reply is saved unchanged.
                merged = out;
            }
            // The merged entity is saved first because refreshUserInfo reads back from
            // AppDataUtils, not from this object.
            AppDataUtils.saveUserInfo(merged);
            refreshUserInfo();
        } else if (messageType == 1110) {
            // For message type 1110, the dialog content comes from args[0], which is cast to
            // JZMsgBoxEntity. Its OK button runs UserInfoClickListener.
            JZMsgBoxEntity msgBoxEntity = (JZMsgBoxEntity) args[0];
            DialogHelper.showMessageBox(this, msgBoxEntity, new DialogHelper.DialogButton("确定", new UserInfoClickListener(this)));
        }
    }

    private PermissionHelper permissionHelper;

    private void requestAvatarPermission() {
        // The avatar flow starts with READ_EXTERNAL_STORAGE, up to Android 12L; from 13 that
        // permission is never granted and the picker needs none, so nothing is asked.
        // PermissionCallback decides what follows.
        permissionHelper.requestPermissions(new UserInfoPermissionCallback(this), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[0] : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Does nothing when no user is stored, leaving every view as it was.
     */
    final void refreshUserInfo() {
        JZUserEntity userInfo = AppDataUtils.getUserInfo(this);
        if (userInfo != null) {
            // 62dp converted to pixels sets both the Glide override size and the
            // AvatarTransformation size, e.g. about 186 px at density 3.
            int size = ScreenUtils.dp2px(this, 62f);
            AvatarTransformation transformation = new AvatarTransformation(size, 0, AvatarTransformation.Corners.ALL);
            // skipMemoryCache(true) makes each refresh bypass Glide's memory cache. The default
            // avatar icon shows while loading and on error.
            RequestOptions options = new RequestOptions().centerCrop()
                    .skipMemoryCache(true)
                    .override(size, size)
                    .transform(transformation)
                    .placeholder(ResourceIds.avatar_icon_default)
                    .error(ResourceIds.avatar_icon_default);
            Glide.with(this)
                    .load(userInfo.avatar)
                    .apply(options)
                    .into(avatarView);

            nicknameView.setText(userInfo.nickname);

            // login_way decides which binding is fixed: the login method always shows as bound and
            // unclickable. The bind flag then tells whether the other method is already bound.
            if (userInfo.login_way.equals("phone")) {
                normalLayout.setVisibility(View.VISIBLE);
                googleLayout.setVisibility(View.GONE);

                phoneBindView.setTextColor(getResources().getColor(Colors.co_80));
                phoneBindView.setText(StringResources.bound);
                phoneBindView.setBackground(null);
                phoneBindView.setClickable(false);
                phoneLayout.setClickable(false);

                if (userInfo.bind) {
                    wecharBindView.setTextColor(getResources().getColor(Colors.co_80));
                    wecharBindView.setText(StringResources.bound);
                    wecharBindView.setBackground(null);
                    wecharBindView.setClickable(false);
                    wecharLayout.setClickable(false);
                } else {
                    // An unbound WeChat entry gets the bind text, co_ed3a40 color and bind_bg
                    // background. Its label and row stay clickable, so taps reach onClick's WeChat
                    // branch.
                    wecharBindView.setTextColor(getResources().getColor(Colors.co_ed3a40));
                    wecharBindView.setText(StringResources.bind);
                    wecharBindView.setBackgroundResource(Drawables.bind_bg);
                    wecharBindView.setClickable(true);
                    wecharLayout.setClickable(true);
                }
            } else if (userInfo.login_way.equals("wechat")) {
                normalLayout.setVisibility(View.VISIBLE);
                googleLayout.setVisibility(View.GONE);

                wecharBindView.setTextColor(getResources().getColor(Colors.co_80));
                wecharBindView.setText(StringResources.bound);
                wecharBindView.setBackground(null);
                wecharBindView.setClickable(false);
                wecharLayout.setClickable(false);

                if (userInfo.bind) {
                    phoneBindView.setTextColor(getResources().getColor(Colors.co_80));
                    phoneBindView.setText(StringResources.bound);
                    phoneBindView.setBackground(null);
                    phoneBindView.setClickable(false);
                    phoneLayout.setClickable(false);
                } else {
                    // Same treatment for an unbound phone: clickable label and row lead to
                    // JZBindPhoneActivity through onClick.
                    phoneBindView.setTextColor(getResources().getColor(Colors.co_ed3a40));
                    phoneBindView.setText(StringResources.bind);
                    phoneBindView.setBackgroundResource(Drawables.bind_bg);
                    phoneBindView.setClickable(true);
                    phoneLayout.setClickable(true);
                }
            } else {
                // Any other login_way hides normalLayout and shows googleLayout instead. The
                // binding views keep whatever state they had.
                normalLayout.setVisibility(View.GONE);
                googleLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
