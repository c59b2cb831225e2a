/*
 * Gates the fragment's openCamera on the camera and external-storage write permissions.
 * openCameraWithCheck opens the camera at once when both are held; otherwise it requests them with
 * request code 7. The fragment must forward its permission result to onRequestPermissionsResult,
 * which either opens the camera or calls permissionDenied.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.fragment;

import permissions.dispatcher.PermissionUtils;

final class CSuperviseSignFragmentPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 7;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CSuperviseSignFragmentPermissionsDispatcher() {
  }

  static void openCameraWithCheck(CSuperviseSignFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(CSuperviseSignFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      // Any denied entry in grantResults leads to permissionDenied. Other request codes are
      // ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
          target.permissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
