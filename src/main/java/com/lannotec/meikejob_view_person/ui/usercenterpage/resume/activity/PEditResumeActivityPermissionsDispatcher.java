/*
 * Opens the camera in PEditResumeActivity only after both the camera and external-storage write
 * permissions are held. openCameraWithCheck either calls openCamera at once or asks the system for
 * both permissions under request code 7. The activity has to forward its
 * onRequestPermissionsResult here for that request to finish: a grant opens the camera, and a
 * refusal calls either neverAskAgain or permissionDenied.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PEditResumeActivityPermissionsDispatcher {
    /**
     * Tags the permission request so that its result can be recognised when it comes back.
     */
    private static final int REQUEST_OPENCAMERA = 7;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PEditResumeActivityPermissionsDispatcher() {
    }

    static void openCameraWithCheck(PEditResumeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    /**
     * Results for any other request code are ignored.
     */
    static void onRequestPermissionsResult(PEditResumeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // After a refusal, Android reports that no rationale should be shown when the
                    // user has chosen not to be asked again, so that case is routed to
                    // neverAskAgain.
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
