/*
 * Runs PUserInfoActivity.needsPermission only once the camera permission is held. If it is already
 * granted, the method runs at once; otherwise it is requested with request code 8. The activity
 * must forward its permission result here. A grant then calls needsPermission, and a denial calls
 * onPermissionDenied or onNeverAskAgain.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PUserInfoActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 8;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA"};

  private PUserInfoActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithCheck(PUserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PUserInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // If the system would show no rationale after a denial, the user chose not to be asked
        // again. That case is routed to onNeverAskAgain.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      // Results for other request codes are ignored.
      break;
    }
  }
}
