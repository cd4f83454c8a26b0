/*
 * Binding base for the message box layout. It holds the dialog's views as final public fields,
 * plus two protected slots that the subclass reads: a target for clicks and a data model. The
 * subclass constructor passes each view once from its mapped bindings array, so the view fields
 * never change afterward.
 */
package com.bratato.sdk.common.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bratato.sdk.common.dialog.DialogViewHelper;
import com.bratato.sdk.common.dialog.VersionInfo;
import com.bratato.sdk.common.widget.AnimatorTextView;
import com.bratato.sdk.common.widget.HighlightButton;

public abstract class MsgboxBindingBase extends ViewDataBinding {
    public final AnimatorTextView animatorView;
    public final ImageView closeIcon;
    public final LinearLayout buttonLayout;
    public final FrameLayout frameLayout;
    public final ImageView icon;
    public final HighlightButton positiveButton;
    public final HighlightButton negativeButton;
    public final HighlightButton neutralButton;
    public final TextView messageText;
    /**
     * Target of button clicks; the subclass forwards a click here only while this field is
     * non-null.
     */
    protected DialogViewHelper dialogListener;
    /**
     * Read by the subclass on each binding pass; it may be null, which the subclass checks before
     * use.
     */
    protected VersionInfo dialogModel;

    /**
     * Each view argument must already be of the declared type, because the subclass casts the
     * bindings array entries before calling this constructor.
     */
    protected MsgboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                AnimatorTextView animatorView,
                                ImageView closeIcon,
                                LinearLayout buttonLayout,
                                FrameLayout frameLayout,
                                ImageView icon,
                                HighlightButton positiveButton,
                                HighlightButton negativeButton,
                                HighlightButton neutralButton,
                                TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatorView = animatorView;
        this.closeIcon = closeIcon;
        this.buttonLayout = buttonLayout;
        this.frameLayout = frameLayout;
        this.icon = icon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.messageText = messageText;
    }
}
