/*
 * Runs the camera permission flow for the profile activity. openCameraWithCheck opens the camera
 * at once when camera and external storage are both granted, and otherwise requests them under
 * code 5. The activity forwards its permission results here. A full grant opens the camera; a
 * refusal calls neverAskAgain when no rationale should be shown, and permissionDenied otherwise.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.personcomplete;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonInfoCompleteActivityPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 5;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonInfoCompleteActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(@NonNull PersonInfoCompleteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(@NonNull PersonInfoCompleteActivity target,
      int requestCode, @NonNull int[] grantResults) {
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
