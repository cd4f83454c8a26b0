/*
 * Location permission callback: once permission is granted it reads the last known position and
 * passes it to the home activity, and on rationale or denial it asks the activity to request
 * location again.
 */
package com.bratato.divination.home.activists;

import android.location.Location;

import com.bratato.divination.common.permission.PermissionCallback;
import com.bratato.divination.common.util.LocationUtils;

class HomeLocationListener implements PermissionCallback {

    final JZDivinationHomeActivity activity;

    HomeLocationListener(JZDivinationHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Location location = LocationUtils.getLastKnownLocation(activity);
        if (location != null) {
            // Double coordinates are narrowed to float, keeping about seven significant digits;
            // with no known last location nothing is updated.
            activity.updateLocation((float) location.getLongitude(), (float) location.getLatitude());
        }
    }

    @Override
    public void onShowRationale() {
        activity.requestLocation();
    }

    @Override
    public void onDenied() {
        activity.requestLocation();
    }
}
