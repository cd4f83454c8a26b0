/*
 * Binds the loading dialog layout, which carries no variables. It maps the root LinearLayout and
 * the progress bar into fields, and its dirty flag only tracks whether a rebind pass is pending.
 */
package com.bratato.sdk.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.bratato.sdk.common.IdResources;

public class LoadingDialogBinding extends LoadingBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The progress bar lands at index 1 of the bindings array, and index 0 holds the root.
        sViewsWithIds.put(IdResources.progressBar, 1);
    }

    // views
    private final LinearLayout linearLayout;

    /**
     * Starts with every bit set, then the constructor's invalidateAll() narrows it to 0x1 until
     * executeBindings() clears it.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public LoadingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.linearLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that the mapper matched, then setRootTag attaches this
        // binding to the root view.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. Only executeBindings() clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock; this layout has nothing to bind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
