/*
 * Only afterTextChanged acts, and it runs after every edit. The button's state therefore follows
 * the whole field content, not the single change.
 */
package com.bratato.divination.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the nickname dialog's OK button only while the field holds non-blank text.
 */
class NicknameTextWatcher implements TextWatcher {
    final AccountController controller;
    final Button okButton;

    NicknameTextWatcher(AccountController controller, Button okButton) {
        this.controller = controller;
        this.okButton = okButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "  " trims to empty and disables the button, while " a " enables it.
        okButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
