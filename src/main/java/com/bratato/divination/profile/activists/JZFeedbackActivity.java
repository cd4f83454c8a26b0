/*
 * Feedback form at the /profile/feedback route. The content field shows a hint with the app's
 * version name, and when it gains focus while empty it is prefilled with that same text, with the
 * cursor placed at the end. A counter below follows the content length as the user types. Submit
 * logs a click event through the ITCAgent service, rejects empty content with a message box, and
 * otherwise hands the content and contact text to the FeedbackController. initData uses views that
 * initViews finds, so initViews must run first.
 */
package com.bratato.divination.profile.activists;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.AppUtils;
import com.bratato.divination.module.IdResources;
import com.bratato.divination.module.LayoutResources;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.account.FeedbackController;
import com.bratato.divination.account.FeedbackSubmitter;

@Route(path = "/profile/feedback")
public class JZFeedbackActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener {
  private FeedbackSubmitter presenter;
  private EditText          contentEdit;
  private EditText          contactEdit;
  private Button            submitButton;
  private TextView          lengthText;

  @Override
  public void initData(Bundle savedState) {
    presenter = new FeedbackController(this);
    // The counter starts at 0, formatted through the text_length string.
    lengthText.setText(getString(StringResources.text_length, 0));
    String versionHint = "当前版本号：" + AppUtils.getVersionName();
    contentEdit.setHint(versionHint);
    // The field must be empty when it gains focus, so coming back to it after typing changes
    // nothing. Once prefilled, the version line is part of the submitted text unless the user
    // deletes it.
    contentEdit.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && TextUtils.isEmpty(contentEdit.getText())) {
        contentEdit.setText(versionHint);
        // Puts the cursor at the end so that typing continues after the prefilled line.
        contentEdit.setSelection(contentEdit.getText().length());
      }
    });
  }

  @Override
  public void initListeners() {
    contentEdit.addTextChangedListener(this);
    submitButton.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return LayoutResources.activity_feedback;
  }

  @Override
  public void initViews() {
    contentEdit = findViewById(IdResources.edit_content);
    lengthText = findViewById(IdResources.txt_content_length);
    contactEdit = findViewById(IdResources.contact_edit);
    submitButton = findViewById(IdResources.submit_btn);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == IdResources.submit_btn) {
      // The agent is loaded on every submit tap, and the event is logged before the content is
      // checked, so an empty submission is logged too.
      ITCAgent agent = JZServiceLoaderEx.load(ITCAgent.class);
      agent.onEvent(this, "click_feedback", "submit");
      int length = contentEdit.getText().length();

      // length counts every character, including prefilled version text. Only a field with no
      // characters at all is rejected, so whitespace-only content passes.
      if (length <= 0) {
        JZMsgBoxEntity entity = new JZMsgBoxEntity("反馈内容不能为空。", "face_0");
        DialogHelper.showMessageBox(this, entity);
      } else {
        // 正常提交
        presenter.submitFeedback(contentEdit.getText().toString(), contactEdit.getText().toString());

        // Builds newline-separated text from the nickname (when a user is stored), the content and
        // the contact. For example, nickname A, content B and contact C give "\nA\nB\nC\n".
        StringBuilder content = new StringBuilder();
        content.append("\n");
        JZUserEntity userEntity = AppDataUtils.getUserInfo(JZFeedbackActivity.this);
        if (userEntity != null) {
          content.append(userEntity.nickname).append("\n");
        }
        content.append(contentEdit.getText().toString()).append("\n").append(contactEdit.getText().toString()).append("\n");
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Only the content edit has this watcher, so s is its current text and the counter follows the
    // content length.
    lengthText.setText(getString(StringResources.text_length, s.length()));
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  protected String getTitleText() {
    return "意见反馈";
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }
}
