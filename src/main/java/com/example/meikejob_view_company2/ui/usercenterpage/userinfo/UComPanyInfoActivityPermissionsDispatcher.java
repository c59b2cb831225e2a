/*
 * Runtime-permission gate for the camera. openCameraWithCheck calls openCamera at once when CAMERA
 * and WRITE_EXTERNAL_STORAGE are both held, and otherwise requests them under code 3. The activity
 * forwards results to onRequestPermissionsResult. That method opens the camera if every permission
 * was granted, calls neverAskAgain when no rationale may be shown, and permissionDenied otherwise.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UComPanyInfoActivityPermissionsDispatcher {
    private static final int REQUEST_OPENCAMERA = 3;

    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private UComPanyInfoActivityPermissionsDispatcher() {
    }

    static void openCameraWithCheck(UComPanyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    /**
     * Results for any request code other than 3 are ignored.
     */
    static void onRequestPermissionsResult(UComPanyInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.neverAskAgain();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
