/*
 * Enforces the camera and storage permissions before CompanyAttestationActivity.openCamera runs.
 * openCameraWithCheck either calls it at once or asks the system for the permissions under request
 * code 1. The activity forwards the system's answer to onRequestPermissionsResult, which opens the
 * camera or routes to the denial handlers.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.attesation;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class CompanyAttestationActivityPermissionsDispatcher {
  /**
   * The request code tags the prompt so that onRequestPermissionsResult can recognise its answer;
   * other codes fall to default and are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 1;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CompanyAttestationActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(CompanyAttestationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(CompanyAttestationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // Every permission in the result must be granted before the camera opens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // After a refusal, no rationale to show means the user blocked further prompts, so
          // neverAskAgain runs; otherwise a plain refusal calls permissionDenied.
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
