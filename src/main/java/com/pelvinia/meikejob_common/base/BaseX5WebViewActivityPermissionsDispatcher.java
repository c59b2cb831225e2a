/*
 * Runtime permission flow for fine location in BaseX5WebViewActivity. getLocationSuccessWithCheck
 * calls getLocationSuccess at once if the permission is already held, or else asks for it with
 * request code 0. onRequestPermissionsResult then sends that code's answer to getLocationSuccess,
 * neverAskAgain or permissionDenied.
 */
package com.pelvinia.meikejob_common.base;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseX5WebViewActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATIONSUCCESS = 0;

  private static final String[] PERMISSION_GETLOCATIONSUCCESS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private BaseX5WebViewActivityPermissionsDispatcher() {
  }

  static void getLocationSuccessWithCheck(BaseX5WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONSUCCESS)) {
      target.getLocationSuccess();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONSUCCESS, REQUEST_GETLOCATIONSUCCESS);
    }
  }

  static void onRequestPermissionsResult(BaseX5WebViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATIONSUCCESS:
        // If the permission is denied and no rationale should be shown, it counts as permanently
        // refused and goes to neverAskAgain; a plain denial goes to permissionDenied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getLocationSuccess();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONSUCCESS)) {
            target.neverAskAgain();
          } else {
            target.permissionDenied();
          }
        }
        break;
      // Request codes this dispatcher did not issue are ignored.
      default:
        break;
    }
  }
}
