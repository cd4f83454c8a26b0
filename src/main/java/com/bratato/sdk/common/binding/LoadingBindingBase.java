/*
 * Binding base for the loading layout that exposes its progress bar as a final public field, set
 * once when the subclass constructor runs.
 */
package com.bratato.sdk.common.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected LoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar =progressBar ;
    }
}
