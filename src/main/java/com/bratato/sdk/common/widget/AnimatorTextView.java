package com.bratato.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the sdk dialogs and the payment screen.
 */
public class AnimatorTextView extends AppCompatTextView {
    public AnimatorTextView(Context context) {
        super(context);
    }

    public AnimatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
