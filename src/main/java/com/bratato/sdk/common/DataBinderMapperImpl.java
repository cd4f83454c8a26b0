/*
 * Turns an inflated view and a layout id into the matching generated binding. A static table maps
 * each known layout id to a small local code. The single-view lookup checks the view's tag string
 * against the expected layout tag and builds a LoadingDialogBinding or a MsgboxDialogBinding.
 * collectDependencies hands over the base adapters mapper so that its bindings resolve as well.
 */
package com.bratato.sdk.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bratato.sdk.common.binding.LoadingDialogBinding;
import com.bratato.sdk.common.binding.MsgboxDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final SparseIntArray layoutIds = new SparseIntArray(2);


    static {
        // Codes start at 1 because SparseIntArray.get returns 0 for an absent key, which the > 0
        // test below treats as an unknown layout.
        layoutIds.put(LayoutIds.common_dialog_loading, 1);
        layoutIds.put(LayoutIds.common_layout_msgbox_dialog, 2);

    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {

                case 1: {
                    // A view whose tag names another layout throws rather than returning null, so
                    // a mismatched inflation fails loudly.
                    if ("layout/common_dialog_loading_0".equals(tag)) {
                        return new LoadingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_dialog_loading is invalid. Received: " + tag);
                }

                case 2: {
                    if ("layout/common_layout_msgbox_dialog_0".equals(tag)) {
                        return new MsgboxDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_layout_msgbox_dialog is invalid. Received: " + tag);
                }
            }
        }

        // Null tells the caller that this mapper does not know the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {

        if (views == null || views.length == 0) {
            return null;
        }

        // Only the first view's tag is checked; every path that does not throw returns null.
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        final ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
