/*
 * Attaches one headless PermissionFragment to an activity under a fixed tag and forwards
 * permission requests to it. When a fragment is already present under that tag, it is reused and
 * no second one is added.
 */
package com.bratato.divination.common.permission;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PermissionHelper {

    private final PermissionFragment fragment;

    public PermissionHelper(AppCompatActivity activity) {
        this.fragment = obtainFragment(activity.getSupportFragmentManager());
    }

    /**
     * commitNow attaches the fragment synchronously, so checkAndRequest can use getActivity right
     * after this helper is built. A plain commit would leave the fragment detached until the
     * transaction ran.
     */
    private PermissionFragment obtainFragment(final FragmentManager fragmentManager) {
        synchronized (this) {
            if (fragmentManager.findFragmentByTag("permissions") == null) {

                PermissionFragment fragment = new PermissionFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(fragment, "permissions");
                transaction.commitNow();
                return fragment;
            }

            return (PermissionFragment) fragmentManager.findFragmentByTag("permissions");
        }
    }

    /**
     * An empty permission list reaches checkAndRequest and reports onGranted at once.
     */
    public void requestPermissions(PermissionCallback callback, String... permissions) {
        if (this.fragment != null) {
            this.fragment.checkAndRequest(permissions, callback);
        }
    }

}
