/*
 * Gates openCamera on CAMERA and WRITE_EXTERNAL_STORAGE. openCameraWithCheck calls it at once if
 * both are held, or requests them with code 5. onRequestPermissionsResult sends the answer for
 * that code to openCamera, neverAskAgain or permissionDenied on the activity.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CPersonOnlineActivityPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 5;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CPersonOnlineActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(CPersonOnlineActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(CPersonOnlineActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // openCamera runs only when every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // If no rationale would be shown after a denial, the user chose not to be asked again,
          // so the activity explains this in a dialog instead.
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
