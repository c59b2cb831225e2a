/*
 * Gates openCamera behind the camera and external storage permissions. openCameraWithCheck runs it
 * at once when both are held, or else requests them with code 8, and onRequestPermissionsResult
 * maps the user's answer back to openCamera, neverAskAgain or permissionDenied.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CompanyInfoCompleteActivityPermissionsDispatcher {
  /**
   * Only this code is acted on in onRequestPermissionsResult; any other code falls to default and
   * is ignored.
   */
  private static final int REQUEST_OPENCAMERA = 8;

  private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CompanyInfoCompleteActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(CompanyInfoCompleteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(CompanyInfoCompleteActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // No rationale after a denial is treated as never-ask-again, so neverAskAgain runs
          // instead of permissionDenied.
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
