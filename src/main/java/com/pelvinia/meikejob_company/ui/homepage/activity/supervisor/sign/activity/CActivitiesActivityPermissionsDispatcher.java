/*
 * Runs the activity's camera action only when CAMERA is held. Otherwise it requests the permission
 * and routes the result to the granted, denied or never-ask-again handler.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

// Generated code. Do not modify!
final class CActivitiesActivityPermissionsDispatcher {
  /**
   * Request code that ties the system permission result back to this check.
   */
  private static final int REQUEST_NEEDSPERMISSION = 6;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.CAMERA"};

  private CActivitiesActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithCheck(CActivitiesActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CActivitiesActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // A denial with no rationale to show means the user chose "never ask again", so the
        // settings dialog is used instead of a toast.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNerverAskAgain();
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
