/*
 * Login screen offering phone with SMS code, WeChat and Google sign-in, each gated on the
 * agreement checkbox being ticked. initViews looks up the views that initListeners and initData
 * then use, so it must run before both. Presenter results arrive through updateUI: a message box
 * starts the 60-second resend countdown, and a user entity is saved and shown with a button that
 * closes the screen. Google sign-in runs in JZGoogleLoginActivity and returns through
 * onActivityResult, while WeChat sign-in returns through LoginCallback.
 */
package com.bratato.divination.unchina.activists;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseActivity;
import com.bratato.divination.common.callback.ListenerSpan;
import com.bratato.divination.common.dialog.CaptchaDialog;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.StatusBarUtils;
import com.bratato.divination.resources3.ColorResources;
import com.bratato.divination.resources3.IdResources;
import com.bratato.divination.resources3.LayoutResources;
import com.bratato.divination.resources3.StringResources;
import com.bratato.divination.login.LoginPresenter;
import com.bratato.divination.wxapi.WxAuthManager;

@Route(path = "/unchina/login")
public class JZLoginActivity extends BaseActivity implements View.OnClickListener {
    // Child Views
    private EditText phoneInput;
    private EditText codeInput;
    private CheckBox protocolCheckBox;
    private ImageView closeImage;
    private ImageView wechatLoginImage;
    private ImageView googleLoginImage;
    private Button loginButton;
    // operations
    LoginPresenter presenter;
    /**
     * Captcha dialog shown before an SMS code is requested; the listener set in initData sends its
     * result to the presenter.
     */
    private CaptchaDialog smsCodeSender;
    /**
     * Set from the trimmed phone input by requestSmsCode and by the login button; the captcha
     * listener sends whatever value it holds at the moment the captcha is passed.
     */
    private String phoneNumber;
    /**
     * Created in initData with a 60 s span and a 1 s tick, started from updateUI, and cancelled in
     * finish.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written by CodeCountDownTimer, true from the first tick until onFinish; while it is true,
     * taps on the send-code label are ignored.
     */
    boolean countingDown;
    /**
     * Package-private so that CodeCountDownTimer can rewrite its text.
     */
    TextView sendCodeView;
    LinearLayout rootLayout;

    @Override
    public int getLayoutId() {
        return LayoutResources.activity_login;
    }

    @Override
    public void initViews() {
        sendCodeView = findViewById(IdResources.send_code);
        phoneInput = findViewById(IdResources.input_phone_view);
        codeInput = findViewById(IdResources.input_code_view);
        protocolCheckBox = findViewById(IdResources.protocol_cb);
        loginButton = findViewById(IdResources.login_btn);
        rootLayout = findViewById(IdResources.root_layout);
        closeImage = findViewById(IdResources.close_img);
        wechatLoginImage = findViewById(IdResources.wechar_login_view);
        googleLoginImage = findViewById(IdResources.google_login);

    }

    @Override
    public void finish() {
        // Cancels a running countdown so that its ticks stop writing into a closing screen.
        if(countingDown && null != countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
            countingDown = false;
        }
        // Every exit through this method, including the close icon and the button shown after
        // login, returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            if(data != null){
                // Request code 1 is the Google screen opened by JZGoogleLoginActivity.start. Only
                // RESULT_OK with data passes its uid and idToken to the presenter, and any other
                // result is ignored.
                if(requestCode == 1){
                    String uid = data.getStringExtra("uid");
                    String token = data.getStringExtra("idToken");
                    Logger.logDebug("登录回调 :" + uid);
                    presenter.loginGoogle(uid, token);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for every registered view, dispatched on view id. The checkbox is registered
        // too but has no branch, so tapping it only toggles it.
        int resId = v.getId();
        if(resId == IdResources.close_img){
            this.finish();
        }else if(resId == IdResources.send_code){
            // Ignored while the countdown runs; the null check covers the time before initData
            // creates the timer and after finish clears it.
            if(!countingDown && null != countDownTimer){
                requestSmsCode();
            }
        }else if(resId == IdResources.wechar_login_view){
            // Each sign-in tap first reports a named event through the ITCAgent obtained from
            // JZServiceLoaderEx.
            ITCAgent agent = JZServiceLoaderEx.load(ITCAgent.class);
            agent.onEvent(this, "click_login_icon_wechat");
            if(protocolCheckBox.isChecked()){
                loginWithWechat();
            }else{
                DialogHelper.showMessageBox(this, new JZMsgBoxEntity("请先阅读并同意隐私政策和用户协议。"));
            }
        }else if(resId == IdResources.google_login){
            ITCAgent agent = JZServiceLoaderEx.load(ITCAgent.class);
            agent.onEvent(this, "click_login_icon_google");
            Logger.logDebug("点击登录按钮");
            if(protocolCheckBox.isChecked()){
                JZGoogleLoginActivity.start(JZLoginActivity.this);
            }else{
                DialogHelper.showMessageBox(this, new JZMsgBoxEntity("请先阅读并同意隐私政策和用户协议。"));
            }
        }else if(resId == IdResources.login_btn){
            ITCAgent agent = JZServiceLoaderEx.load(ITCAgent.class);
            agent.onEvent(this, "click_login_btn_phone");
            // Phone login only checks that both fields are non-empty; the 11-character check
            // applies only when requesting a code. The loading shown here is dismissed in updateUI
            // when a JZUserEntity arrives.
            phoneNumber = phoneInput.getText().toString().trim();
            String codeNumber = codeInput.getText().toString().trim();
            if(TextUtils.isEmpty(phoneNumber)){
                DialogHelper.showMessageBox(this, new JZMsgBoxEntity("请正确填写手机号。"));
            }else if(TextUtils.isEmpty(codeNumber)){
                DialogHelper.showMessageBox(this, new JZMsgBoxEntity("请正确填写验证码。"));
            }else  {
                if(protocolCheckBox.isChecked()){
                    showLoading();
                    presenter.loginPhone("phone", phoneNumber, codeNumber);
                }else{
                    DialogHelper.showMessageBox(this, new JZMsgBoxEntity("请先阅读并同意隐私政策和用户协议。"));
                }
            }
        }
    }

    private void requestSmsCode(){
        phoneNumber = phoneInput.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)){
            DialogHelper.showMessageBox(this, new JZMsgBoxEntity(getString(StringResources.please_fill_in_the_phone_number), "face_0"));
        }else if(phoneNumber.trim().length() != 11){
            DialogHelper.showMessageBox(this, new JZMsgBoxEntity(getString(StringResources.phone_number_format_incorrect)));
        }else {
            // 显示验证码窗口。
            if(null != smsCodeSender){
                // smsCodeSender is null only before initData has run.
                smsCodeSender.showCaptchaDialog();
            }
        }
    }

    private void loginWithWechat(){
        // LoginCallback forwards the WeChat code to presenter.loginWeapp or shows a failure
        // message.
        WxAuthManager.getInstance().login(this, new LoginCallback(this));
    }


    @Override
    public void initListeners() {
        closeImage.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        wechatLoginImage.setOnClickListener(this);
        googleLoginImage.setOnClickListener(this);
        protocolCheckBox.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 根据状态栏高度调整根布局顶部内边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only once. It adds the status bar height minus 20 dp to the root layout's top
            // padding, then removes itself, because each later insets pass would add the height
            // again. For example, a 72 px status bar with 20 dp equal to 60 px grows the padding
            // by 12 px.
            getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                    WindowInsets windowInsets = StatusBarUtils.getWindowInsets(v);
                    if (null != windowInsets) {
                        rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this) - ScreenUtils.dp2px(this, 20.0F), rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
                    }
                    getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
                return v.onApplyWindowInsets(insets);
            });
        }
        presenter = new LoginPresenter(this);
        smsCodeSender = new CaptchaDialog(this);
        // Fires after the captcha is passed. The ticket and randomStr are sent with the stored
        // phoneNumber.
        smsCodeSender.setCaptchaListener((ticket, randomStr) -> {
            // 请求手机验证码。
            presenter.verifyCaptcha(phoneNumber, ticket, randomStr);
        });
        // 状态栏
        StatusBarUtils.setLightStatusBar(this, true);
        // 创建验证码倒计时。
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        // 添加用户协议和隐私策略标注。
        SpannableString spanString = new SpannableString(getString(StringResources.protocol));
        // Each link text gets a click span and a color span over its full length.
        ListenerSpan listenerSpan = new ListenerSpan(new UserAgreementClickListener(this));
        spanString.setSpan(listenerSpan, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorResources.co_c1));
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spanPrivacy = new SpannableString(getString(StringResources.privacy_policy));
        listenerSpan = new ListenerSpan(new PrivacyPolicyClickListener(this));
        spanPrivacy.setSpan(listenerSpan, 0, spanPrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span = new ForegroundColorSpan(getResources().getColor(ColorResources.co_c1));
        spanPrivacy.setSpan(span, 0, spanPrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from being tinted.
        protocolCheckBox.setHighlightColor(0);
        protocolCheckBox.setText(getString(StringResources.i_agree));
        // The text reads in this order: the i_agree string, the user agreement link, the and_
        // string, then the privacy link.
        protocolCheckBox.append(spanString);
        protocolCheckBox.append(getString(StringResources.and_));
        protocolCheckBox.append(spanPrivacy);
        // LinkMovementMethod is what lets the click spans receive taps inside the checkbox text.
        protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void updateUI(int resultCode, Object resultData, Object... args) {
        super.updateUI(resultCode, resultData, args);
        // Any JZMsgBoxEntity result starts the countdown, whichever request produced it.
        if(resultData instanceof JZMsgBoxEntity){
            countDownTimer.start();
            DialogHelper.showMessageBox(this, (JZMsgBoxEntity) resultData);
        }
        // A user entity means login succeeded: loading is dismissed, the user is stored, and the
        // entity's msg_box is shown with a button that finishes the screen.
        if(resultData instanceof JZUserEntity){
            dismissLoading();
            JZUserEntity user = (JZUserEntity) resultData;
            AppDataUtils.saveUserInfo(user);
             DialogHelper.showMessageBox(JZLoginActivity.this, user.msg_box, new DialogHelper.DialogButton("确定", new LoginCloseListener(JZLoginActivity.this)));
        }
    }
}
