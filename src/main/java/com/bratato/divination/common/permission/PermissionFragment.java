/*
 * Checks a set of runtime permissions and, if any is missing, asks the system for all of them,
 * then reports one of three outcomes to a stored callback. checkAndRequest stores the callback and
 * onRequestPermissionsResult reads it later, so it must still be set when the system dialog
 * returns. The same request code is used to send the request and to match the answer.
 */
package com.bratato.divination.common.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private PermissionCallback callback;

    public void checkAndRequest(String[] permissions, PermissionCallback callback) {

        this.callback = callback;

        // With no attached activity nothing is checked, and the stored callback is not called from
        // here.
        if (getActivity() == null) {
            return;
        }

        boolean allGranted = true;

        // Below API 23 permissions are granted at install, so allGranted stays true and the
        // callback fires at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String n : permissions) {

                // Stops at the first missing permission. An empty array leaves allGranted true,
                // which reports onGranted.
                allGranted = getActivity().checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED;

                if (!allGranted) {
                    break;
                }
            }
        }

        if (allGranted) {
            if (this.callback != null) {
                this.callback.onGranted();
            }
        } else {
            // The whole array is requested, not only the missing permissions, so the result covers
            // every permission passed in.
            requestPermissions(permissions, 273);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Do not rebuild it when configuration changes
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so a result that arrives after the host is gone finds no callback to
        // call.
        this.callback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode != 273) {
            return;
        }

        List<String> rationale = new ArrayList<>();
        List<String> denied = new ArrayList<>();

        for (int i = 0; i < grantResults.length; i++) {

            final int r = grantResults[i];
            final String permission = permissions[i];

            // shouldShowRequestPermissionRationale is true after an ordinary denial and false once
            // the user has chosen not to be asked again, which sorts each denial into one of the
            // two lists.
            if (r == PackageManager.PERMISSION_DENIED) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
        }

        // Rationale takes precedence: one denial that can still be explained reports
        // onShowRationale, even if others are permanent. An interrupted request arrives with empty
        // arrays; nothing was granted and it can be asked again, so it reports onShowRationale.
        if (grantResults.length > 0 && rationale.size() == 0 && denied.size() == 0) {
            if (this.callback != null) {
                this.callback.onGranted();
            }
        } else if (grantResults.length == 0 || rationale.size() > 0) {
            if (this.callback != null) {
                this.callback.onShowRationale();
            }
        } else {
            if (this.callback != null) {
                this.callback.onDenied();
            }
        }

    }
    
}
