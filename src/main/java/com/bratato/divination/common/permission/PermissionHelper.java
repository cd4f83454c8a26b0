package com.bratato.divination.common.permission;

import androidx.appcompat.app.n;
import androidx.fragment.app.ga;
import androidx.fragment.app.wa;

/**
 * Attaches a single PermissionFragment per activity under the "permissions" tag.
 */
public class PermissionHelper {

    private final PermissionFragment fragment;

    public PermissionHelper(n activity) {
        this.fragment = obtainFragment(activity.getSupportFragmentManager());
    }

    private PermissionFragment obtainFragment(final ga fragmentManager) {
        synchronized (this) {
            // A fragment already under the tag is reused, so helpers on one activity share it and
            // its latest callback.
            if (fragmentManager.c("permissions") == null) {

                PermissionFragment fragment = new PermissionFragment();
                wa transaction = fragmentManager.b();
                transaction.a(fragment, "permissions");
                transaction.c();
                return fragment;
            }

            return (PermissionFragment) fragmentManager.c("permissions");
        }
    }

    public void requestPermissions(PermissionCallback callback, String... permissions) {
        if (this.fragment != null) {
            this.fragment.checkAndRequest(permissions, callback);
        }
    }

}
