/*
 * Hosts the sdk LoadingDialog in a DialogFragment. A shown flag pairs show with dismiss, so
 * repeated calls in either direction do nothing.
 */
package com.bratato.sdk.common.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bratato.sdk.common.dialog.LoadingDialog;

/**
 * Loading indicator of the sdk screens: the sdk LoadingDialog hosted in a DialogFragment.
 */
public class LoadingFragment extends DialogFragment {

    private boolean shown;

    public static LoadingFragment create() {
        return new LoadingFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoadingDialog(requireContext());
    }

    public void show(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // A fragment transaction committed after the state is saved throws IllegalStateException,
        // so in that case, or while the activity is finishing, the loader is skipped.
        if (shown || activity.isFinishing() || manager.isStateSaved()) {
            return;
        }
        shown = true;
        show(manager, "loading");
    }

    @Override
    public void dismiss() {
        if (shown) {
            shown = false;
            // Allowing state loss lets dismiss run even after onSaveInstanceState.
            dismissAllowingStateLoss();
        }
    }
}
