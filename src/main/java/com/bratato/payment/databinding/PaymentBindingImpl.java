/*
 * Concrete binding for the payment layout. It finds the views once and creates one ClickListener
 * for each clickable view, with ids 1 and 2. Their taps go through onItemClick to whichever
 * ClickProxy is current. A dirty-flag word, guarded by the object's monitor, records pending work:
 * markDirty and setViewModel set bits and request a rebind. executeBindings then clears the word
 * and attaches the listeners when bit 0x2 was set.
 */
package com.bratato.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratato.payment.BR;
import com.bratato.payment.R;
import com.bratato.payment.click.listener.ClickListener;
import com.bratato.payment.view.PaymentActivity;
import com.bratato.sdk.common.widget.HighlightButton;

public class PaymentBindingImpl extends PaymentBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives the ids for binding slots 3 (money text), 4 (unit text) and 5 (buttons layout); the
     * constructor reads slots 0 to 2 as the frame, the close image and the pay button.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.money_txt, 3);
        viewsWithIds.put(R.id.unit_text, 4);
        viewsWithIds.put(R.id.buttons_layout, 5);
    }

    private final AppCompatImageView closeImage;

    private final View.OnClickListener closeListener;

    private final View.OnClickListener confirmListener;
    private long dirtyFlags = -1;

    public PaymentBindingImpl(DataBindingComponent bindingComponent, View _root) {
        // The six slots match indices 0 to 5, which the private constructor casts.
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 6, includes, viewsWithIds));
    }

    private PaymentBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0, (LinearLayout) bindings[5], (AppCompatTextView) bindings[3], (HighlightButton) bindings[2], (FrameLayout) bindings[0], (AppCompatTextView) bindings[4]);
        this.closeImage = (AppCompatImageView) bindings[1];
        // Clearing the tags leaves these views untagged once their slots are filled.
        this.closeImage.setTag(null);
        this.payButton.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(_root);
        // Indices 1 and 2 are the source ids that onItemClick switches on: 1 closes and 2
        // confirms.
        this.closeListener = new ClickListener(this, 1);
        this.confirmListener = new ClickListener(this, 2);
        // Sets bit 0x2 so that the first executeBindings attaches both listeners.
        markDirty();
    }

    @Override
    public void setViewModel(PaymentActivity.ClickProxy viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so bits set by another thread after this
        // point are kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImage.setOnClickListener(this.closeListener);
            this.payButton.setOnClickListener(this.confirmListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns instead of ORing, so any pending bits are replaced by 0x2 before a rebind is
     * scheduled.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                PaymentActivity.ClickProxy viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                PaymentActivity.ClickProxy viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.onConfirm();
                }
                break;
            }
        }
    }
}
