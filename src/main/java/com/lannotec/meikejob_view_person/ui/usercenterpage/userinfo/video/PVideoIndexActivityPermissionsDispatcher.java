/*
 * Runs PVideoIndexActivity.needPermission at once when camera, audio recording and external
 * storage write are all held, and otherwise requests them. When the answer arrives, it calls
 * needPermission if all three were granted, onNeverAskAgain if the system will no longer show the
 * prompt, and onPermissionDenied otherwise.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PVideoIndexActivityPermissionsDispatcher {
    private static final String[] PERMISSION_NEEDPERMISSION =
            new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Request code for the prompt; only results carrying this code are handled in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_NEEDPERMISSION = 9;

    private PVideoIndexActivityPermissionsDispatcher() {
    }

    static void needPermissionWithCheck(PVideoIndexActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PVideoIndexActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                // Proceeds only if every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }
}
