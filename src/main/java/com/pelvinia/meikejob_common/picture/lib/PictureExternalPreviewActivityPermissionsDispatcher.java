/*
 * Gates PictureExternalPreviewActivity's camera-dependent action behind the CAMERA runtime
 * permission: needsPermissionWithCheck runs it at once if granted, else asks the system; the
 * activity passes the answer to onRequestPermissionsResult, which runs it or picks a denial
 * callback.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PictureExternalPreviewActivityPermissionsDispatcher {
    /**
     * Ties the system's reply to this request; any other request code is ignored by the switch.
     */
    private static final int REQUEST_NEEDSPERMISSION = 1;
    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.CAMERA"};

    private PictureExternalPreviewActivityPermissionsDispatcher() {
    }

    static void needsPermissionWithCheck(PictureExternalPreviewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
            target.needsPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PictureExternalPreviewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needsPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
                    target.onNerverAskAgain();
                } else {
                    target.onPermissionDenied();
                }
        }
    }
}
