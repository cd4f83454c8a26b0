/*
 * Binds the message box layout and routes its three button clicks to a DialogViewHelper. The
 * constructor maps the tagged views and three id-only views into one array of ten and clears their
 * tags. It then builds one ClickListener per button, each with a distinct action id, and
 * invalidates. Each executeBindings() pass takes and clears the dirty bits under the lock, then
 * resets images, texts and button visibility and attaches the listeners. onAction turns an action
 * id back into a helper call.
 */
package com.bratato.sdk.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bratato.sdk.common.IdResources;
import com.bratato.sdk.common.dialog.DialogViewHelper;
import com.bratato.sdk.common.dialog.VersionInfo;
import com.bratato.sdk.common.image.ImageLoader;
import com.bratato.sdk.common.listener.click.ClickListener;
import com.bratato.sdk.common.widget.AnimatorTextView;
import com.bratato.sdk.common.widget.HighlightButton;

public class MsgboxDialogBinding extends MsgboxBindingBase implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These id-only views take indices 7 to 9, while indices 0 to 6 hold the tagged views,
        // giving the ten slots passed to mapBindings.
        sViewsWithIds.put(IdResources.frame_layout, 7);
        sViewsWithIds.put(IdResources.animator_view, 8);
        sViewsWithIds.put(IdResources.btn_layout, 9);
    }

    // views
    private final NestedScrollView scrollView;
    // listeners
    private final View.OnClickListener positiveClickListener;
    private final View.OnClickListener negativeClickListener;
    private final View.OnClickListener neutralClickListener;

    /**
     * Starts with all bits set, and the constructor's invalidateAll() replaces this with 0x4.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public MsgboxDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MsgboxDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping used here: 1 close icon, 2 icon, 3 message, 4 neutral, 5 positive, 6
        // negative, 7 frame, 8 animator, 9 button row; index 0 is the root scroll view.
        super(bindingComponent, root, 0, (AnimatorTextView) bindings[8],
                (ImageView) bindings[1],
                (LinearLayout) bindings[9],
                (FrameLayout) bindings[7],
                (ImageView) bindings[2],
                (HighlightButton) bindings[5],
                (HighlightButton) bindings[6],
                (HighlightButton) bindings[4],
                (TextView) bindings[3]
        );
        this.closeIcon.setTag(null);
        this.icon.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        positiveClickListener = new ClickListener(this, 2);
        negativeClickListener = new ClickListener(this, 3);
        neutralClickListener = new ClickListener(this, 1);
        // Dirty bit 0x4 makes executeBindings() both reset the views and attach the click listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x6 mask and the 0x4 test, so one invalidation runs every block
            // in executeBindings().
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any invalidation until executeBindings() zeroes the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means an invalidation that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int positiveBtnVisibility = 0;
        int negativeBtnVisibility = 0;
        VersionInfo dialogModel = this.dialogModel;
        if ((dirtyFlags & 0x6L) != 0) {


            if (dialogModel != null) {
                dialogModel.getVersion();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (false) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (false) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (false) {
                positiveBtnVisibility = View.VISIBLE;
            } else {
                // As the branches stand, both visibilities resolve to View.GONE whenever the 0x6
                // mask matches.
                positiveBtnVisibility = View.GONE;
            }
            if (false) {
                negativeBtnVisibility = View.VISIBLE;
            } else {
                negativeBtnVisibility = View.GONE;
            }
        }
        // Resets both images and all button and message texts to empty values, and leaves the
        // neutral button's visibility as inflated.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageLoader.loadImage(this.closeIcon, null, 0, 0);
            ImageLoader.showResource(this.icon, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, null);
            this.positiveButton.setVisibility(positiveBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, null);
            this.negativeButton.setVisibility(negativeBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.neutralButton, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, null);
        }
        // Listeners are attached only when bit 0x4 is set, which invalidateAll() guarantees on
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.positiveButton.setOnClickListener(positiveClickListener);
            this.negativeButton.setOnClickListener(negativeClickListener);
            this.neutralButton.setOnClickListener(neutralClickListener);
        }
    }

    // callback impls
    @Override
    public final void onAction(int sourceId, android.view.View view) {
        // localize variables for thread safety
        DialogViewHelper dialogListener = this.dialogListener;


        // Clicks that arrive while dialogListener is null are dropped.
        if (dialogListener != null) {

            // Ids other than 1, 2 and 3 fall through without a call.
            switch (sourceId) {
                case 1: {
                    dialogListener.toggle(view);
                    break;
                }
                case 2: {
                    dialogListener.show(view);
                    break;
                }
                case 3: {
                    dialogListener.hide(view);
                    break;
                }
            }
        }
    }
}
