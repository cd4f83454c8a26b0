package com.bratato.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the sdk dialogs and the payment screen.
 */
public class HighlightButton extends AppCompatButton {
    public HighlightButton(Context context) {
        super(context);
    }

    public HighlightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
