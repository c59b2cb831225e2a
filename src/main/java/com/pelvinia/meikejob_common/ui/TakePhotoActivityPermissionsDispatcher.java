/*
 * Permission gate for TakePhotoActivity's camera: openCameraWithCheck either calls openCamera
 * directly or requests both permissions, and onRequestPermissionsResult later routes the answer
 * that arrives under request code 2.
 */
package com.pelvinia.meikejob_common.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TakePhotoActivityPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 2;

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
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
        target.neverAskAgain();
      } else {
        target.permissionDenied();
      }
      break;
      // Results for other request codes are ignored.
      default:
      break;
    }
  }
}
