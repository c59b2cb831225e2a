/*
 * Runs CreateCompanyinfo1Activity.needPermission only when the camera, audio-recording and
 * external-storage write permissions are all held. needPermissionWithCheck calls it at once if
 * they are, and otherwise asks the system for all three with request code 2. The activity must
 * pass its permission results to onRequestPermissionsResult, which matches that code and calls
 * needPermission, onNeverAskAgain or onPermissionDenied.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateCompanyinfo1ActivityPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSION = 2;
    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private CreateCompanyinfo1ActivityPermissionsDispatcher() {
    }

    static void needPermissionWithCheck(CreateCompanyinfo1Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(CreateCompanyinfo1Activity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                }  else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again, so onNeverAskAgain is called instead of onPermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
