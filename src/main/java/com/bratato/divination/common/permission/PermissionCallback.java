/*
 * Receives the outcome of a permission request: granted, a denial that can still be explained, or
 * a permanent denial.
 */
package com.bratato.divination.common.permission;

public interface PermissionCallback {

    void onGranted();

    void onShowRationale();

    void onDenied();

}
