/*
 * Gates camera opening behind the camera and external-storage write permissions:
 * openCameraWithCheck opens at once when both are held or else requests them, and
 * onRequestPermissionsResult sends the answer to openCamera, neverAskAgain or permissionDenied.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import permissions.dispatcher.PermissionUtils;

final class PromoterSignFragmentPermissionsDispatcher {

  /**
   * Request code that ties the request to its result; results with other codes are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 6;

  private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};


  private PromoterSignFragmentPermissionsDispatcher() {
  }

  static void openCameraWithCheck(PromoterSignFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(PromoterSignFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          // No rationale after a denial means the user blocked further prompts.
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
