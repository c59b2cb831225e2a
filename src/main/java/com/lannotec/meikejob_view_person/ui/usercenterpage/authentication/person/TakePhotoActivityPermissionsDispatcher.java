/*
 * Runs the permission check for TakePhotoActivity's camera. openCameraWithCheck either opens the
 * camera at once or asks the system for permission. onRequestPermissionsResult then sorts the
 * reply into three cases: granted opens the camera, denied with no rationale calls neverAskAgain,
 * and any other denial calls permissionDenied.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TakePhotoActivityPermissionsDispatcher {
  /**
   * The same request code is sent in requestPermissions and checked in the result switch; results
   * with other codes are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 5;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private TakePhotoActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(TakePhotoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(TakePhotoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      // The camera opens only if every result is granted. If the system will no longer show a
      // rationale, the denial is treated as permanent.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
        target.neverAskAgain();
      } else {
        target.permissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
