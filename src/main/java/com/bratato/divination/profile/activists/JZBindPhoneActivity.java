/*
 * Screen for binding a phone number to the signed-in account. Tapping send checks that the phone
 * field is non-empty and exactly 11 characters, then opens a captcha dialog. A solved captcha asks
 * the AccountController to verify it for that phone and starts a 60-second countdown. Typing in
 * either field keeps phone and code current and enables submit only when both are non-empty;
 * submit calls bindAccount with them. Results arrive in updateUI: a message box starts the
 * countdown and is shown, while a user entity is merged into the stored profile, saved, and closes
 * the screen.
 */
package com.bratato.divination.profile.activists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.dialog.CaptchaDialog;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.module.IdResources;
import com.bratato.divination.module.LayoutResources;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.account.AccountController;

public class JZBindPhoneActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener {
  /**
   * When true, the send-code tap is ignored; onDestroy clears it along with the timer.
   */
  boolean                                counting;
  TextView                               sendCodeView;
  private AccountController              presenter;
  private CountDownTimer countDownTimer;
  private CaptchaDialog                  codeSender;
  private String                         code;
  private String                         phone;
  private EditText                       phoneEdit;
  private EditText                       codeEdit;
  private Button                         submitButton;

  public static void launch(Context context) {
    // Without a stored token, the login route opens instead and this screen is not started.
    if (TextUtils.isEmpty(AppDataUtils.getToken(context))) {
      Router.navigate(RouterPaths.loginPath);

      return;
    }

    Intent intent = new Intent(context, JZBindPhoneActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return LayoutResources.activity_bind_phone;
  }

  @Override
  public void initViews() {
    phoneEdit = findViewById(IdResources.phone_edit);
    codeEdit = findViewById(IdResources.code_edit);
    sendCodeView = findViewById(IdResources.send_code);
    submitButton = findViewById(IdResources.submit_btn);
  }

  @Override
  protected String getTitleText() {
    return getString(StringResources.bind_account);
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  public void initData(Bundle bundle) {
    presenter = new AccountController(this);
    // A 60 000 ms countdown that ticks every 1000 ms, which gives sixty one-second ticks.
    countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);

    // 初始化验证码弹框
    codeSender = new CaptchaDialog(this);
    // phone was set by sendCode just before the dialog opened. The countdown starts as soon as a
    // captcha is solved, without waiting for the server's answer.
    codeSender.setCaptchaListener((ticket, randomStr) -> {
      presenter.verifyCaptcha(phone, ticket, randomStr);
      countDownTimer.start();
    });
  }

  @Override
  public void initListeners() {
    phoneEdit.addTextChangedListener(this);
    codeEdit.addTextChangedListener(this);
    sendCodeView.setOnClickListener(this);
    submitButton.setOnClickListener(this);
  }

  private void sendCode() {
    phone = phoneEdit.getText().toString().trim();

    if (TextUtils.isEmpty(phone)) {
      JZMsgBoxEntity entity = new JZMsgBoxEntity(getString(StringResources.please_fill_in_the_phone_number), "face_0");
      DialogHelper.showMessageBox(this, entity);

      return;
    }

    // Only the length is checked: any entry of exactly 11 characters after trimming passes, and a
    // 10-character one is rejected.
    if (phone.trim().length() != 11) {
      JZMsgBoxEntity entity = new JZMsgBoxEntity(getString(StringResources.phone_number_format_incorrect), "face_0");
      DialogHelper.showMessageBox(this, entity);

      return;
    }

    if (codeSender != null) {
      codeSender.showCaptchaDialog();
    }
  }

  private void updateSubmitState() {
    // Submit reads these two fields, so every text change in either edit refreshes both before the
    // button state is set.
    phone = phoneEdit.getText().toString().trim();
    code = codeEdit.getText().toString().trim();
    submitButton.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
  }

  @Override
  public void onClick(View which) {
    int id = which.getId();

    if (id == IdResources.send_code) {
      // A tap while counting is ignored, and so is a tap after onDestroy has nulled the timer.
      if (!counting && countDownTimer != null) {
        sendCode();
      }
    } else if (id == IdResources.submit_btn) {
      // updateSubmitState keeps submit disabled while either field is empty, so phone and code
      // hold the text from the last change. "wechat" is passed unchanged as the second argument.
      presenter.bindAccount(phone, "wechat", code);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks once the activity is gone; nulling the timer turns later send
    // taps into no-ops.
    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
      counting = false;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    updateSubmitState();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void updateUI(int whatPart, Object input, Object... varargs) {
    super.updateUI(whatPart, input, varargs);

    if (input instanceof JZMsgBoxEntity) {
      // Any message box from the controller starts the countdown again before the box is shown.
      countDownTimer.start();

      JZMsgBoxEntity entity = (JZMsgBoxEntity) input;
      DialogHelper.showMessageBox(this, entity);
    } else if (input instanceof JZUserEntity) {
      JZUserEntity entity = (JZUserEntity) input;

      // Merge rule: server strings that are non-empty and a non-null msg_box replace the local
      // values, and empty ones keep the local value. gender and bind are always overwritten. For
      // example, a server nickname of "" keeps the stored nickname. With no stored user, the
      // server entity is saved as it is.
      JZUserEntity localEntity = AppDataUtils.getUserInfo(JZBindPhoneActivity.this);
      if (localEntity != null) {
        if (!TextUtils.isEmpty(entity.token)) {
          localEntity.token = entity.token;
        }

        if (!TextUtils.isEmpty(entity.avatar)) {
          localEntity.avatar = entity.avatar;
        }

        if (entity.msg_box != null) {
          localEntity.msg_box = entity.msg_box;
        }

        if (!TextUtils.isEmpty(entity.nickname)) {
          localEntity.nickname = entity.nickname;
        }

        if (!TextUtils.isEmpty(entity.login_way)) {
          localEntity.login_way = entity.login_way;
        }

        localEntity.gender = entity.gender;

        if (!TextUtils.isEmpty(entity.phone)) {
          localEntity.phone = entity.phone;
        }

        localEntity.bind = entity.bind;
      } else {
        localEntity = entity;
      }
      AppDataUtils.saveUserInfo(localEntity);
      // The screen closes only after the merged user has been saved.
      finish();
    }
  }
}
