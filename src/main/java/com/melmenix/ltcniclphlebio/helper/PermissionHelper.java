package com.melmenix.ltcniclphlebio.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for a set of runtime permissions under one request code. The activity must forward its
 * onRequestPermissionsResult here; results for other request codes are ignored.
 */
public class PermissionHelper {

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;
    /**
     * Null until request is called. A helper that never requested drops the results forwarded to
     * it.
     */
    private PermissionCallback permissionCallback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /**
     * Calls back onPermissionGranted at once when everything is already granted. Otherwise the
     * system dialog is shown for the missing permissions only, and the answer arrives through
     * onRequestPermissionsResult.
     */
    public void request(PermissionCallback callback) {
        this.permissionCallback = callback;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * All granted gives onPermissionGranted. Otherwise a denied permission the system will no
     * longer ask for ("don't ask again") gives onPermissionDeniedBySystem; failing that, a partial
     * grant gives onIndividualPermissionGranted with the granted ones, and no grant at all gives
     * onPermissionDenied. An empty result (the request was cancelled) counts as no grant.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || permissionCallback == null) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        boolean deniedBySystem = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                deniedBySystem = true;
            }
        }
        if (grantResults.length > 0 && granted.size() == grantResults.length) {
            permissionCallback.onPermissionGranted(requestCode);
        } else if (deniedBySystem) {
            permissionCallback.onPermissionDeniedBySystem(requestCode);
        } else if (!granted.isEmpty()) {
            permissionCallback.onIndividualPermissionGranted(granted.toArray(new String[0]), requestCode);
        } else {
            permissionCallback.onPermissionDenied(requestCode);
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onIndividualPermissionGranted(String[] grantedPermission, int requestCode);

        void onPermissionDenied(int requestCode);

        void onPermissionDeniedBySystem(int requestCode);
    }
}
