package com.talbeto.android.app.core.webview;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Written by hand in the form PermissionsDispatcher generates for WebViewHelperFragment's
 * annotations: calls checkPermission() once the storage and camera permissions are granted, asks
 * for them otherwise, and routes a refusal to onPermissionDenied() or, when the user chose not to
 * be asked again, to showOnNeverToast().
 */
final class WebViewHelperFragmentPermissionsDispatcher {

    private static final int REQUEST_CHECKPERMISSION = 0;

    private static final String[] PERMISSION_CHECKPERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private WebViewHelperFragmentPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(WebViewHelperFragment target) {
        boolean granted = true;
        for (String permission : PERMISSION_CHECKPERMISSION) {
            granted &= ContextCompat.checkSelfPermission(target.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            target.checkPermission();
        } else {
            target.requestPermissions(PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(WebViewHelperFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CHECKPERMISSION) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        boolean rationale = false;
        for (String permission : PERMISSION_CHECKPERMISSION) {
            rationale |= target.shouldShowRequestPermissionRationale(permission);
        }
        if (granted) {
            target.checkPermission();
        } else if (rationale) {
            target.onPermissionDenied();
        } else {
            target.showOnNeverToast();
        }
    }
}
