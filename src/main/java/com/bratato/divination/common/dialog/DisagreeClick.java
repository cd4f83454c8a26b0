/*
 * Disagree action of the protocol dialog: it does not dismiss the dialog but asks ActivityStack to
 * exit the app with the stored context.
 */
package com.bratato.divination.common.dialog;

import android.content.Context;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.ActivityStack;

final class DisagreeClick extends SafeClickListener {

    final Context context;

    DisagreeClick(Context context) {
        this.context = context;
    }

    @Override
    public void onSafeClick(View v) {
        ActivityStack.getInstance().exitApp(context);
    }
}
