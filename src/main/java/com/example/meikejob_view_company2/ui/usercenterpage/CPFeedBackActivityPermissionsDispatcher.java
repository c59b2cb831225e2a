/*
 * Decides whether the feedback screen's camera can open. needPermissionWithCheck calls
 * needPermission at once when all three permissions are held, and otherwise asks for them with
 * request code 0. onRequestPermissionsResult handles only that code: if all are granted it calls
 * needPermission, otherwise it calls onNeverAskAgain or onPermissionDenied.
 */
package com.example.meikejob_view_company2.ui.usercenterpage;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CPFeedBackActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 0;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CPFeedBackActivityPermissionsDispatcher() {
  }

  static void needPermissionWithCheck(CPFeedBackActivity target) {
    
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CPFeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermission();
        } else {
          // After a refusal, no rationale to show means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
            target.onNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
