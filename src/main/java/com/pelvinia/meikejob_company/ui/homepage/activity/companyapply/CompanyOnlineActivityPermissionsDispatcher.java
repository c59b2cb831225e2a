/*
 * Gates opening the camera on CompanyOnlineActivity behind the camera and external-storage write
 * permissions. openCameraWithCheck calls openCamera at once when both permissions are held, and
 * otherwise asks the system under request code 4. The activity must pass its permission results to
 * onRequestPermissionsResult. For that code it opens the camera if every result is granted, or
 * else reports never-ask-again or a plain denial.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CompanyOnlineActivityPermissionsDispatcher {

  /**
   * Both permissions are checked and requested together, so openCamera runs only when each one is
   * held.
   */
  private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_OPENCAMERA = 4;

  private CompanyOnlineActivityPermissionsDispatcher() {
  }

  static void openCameraWithCheck(CompanyOnlineActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(CompanyOnlineActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // After a denial, no rationale to show means the system will no longer prompt, so
          // neverAskAgain is called; otherwise permissionDenied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.neverAskAgain();
          } else {
            target.permissionDenied();
          }
        }
        break;
      // Other request codes are ignored, so the activity can route every result through here.
      default:
        break;
    }
  }
}
