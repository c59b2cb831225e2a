/*
 * Gates openCamera behind the camera and external-storage permissions. openCameraWithCheck either
 * calls openCamera at once or requests both permissions. The activity forwards the system's answer
 * to onRequestPermissionsResult, which then opens the camera, reports a denial, or handles a
 * permanent refusal.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PCollegeAuthenticationActivityPermissionsDispatcher {
  /**
   * Request code that links the permission request to its result; other codes are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 4;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PCollegeAuthenticationActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(PCollegeAuthenticationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(PCollegeAuthenticationActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      // The camera opens only if every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // After a refusal, no rationale being available means the user chose not to be asked
          // again, so the settings-style dialog is shown instead of the toast.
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
