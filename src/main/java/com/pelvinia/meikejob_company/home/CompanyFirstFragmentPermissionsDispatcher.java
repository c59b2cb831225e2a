/*
 * Gates the fragment's sign-in entry on fine location: if granted it calls getLocationSuccess at
 * once, otherwise it requests it. When results arrive, it calls getLocationSuccess or
 * permissionDenied depending on whether every result was granted.
 */
package com.pelvinia.meikejob_company.home;

import permissions.dispatcher.PermissionUtils;

final class CompanyFirstFragmentPermissionsDispatcher {
  /**
   * Must match the case in onRequestPermissionsResult; results with other request codes are
   * ignored.
   */
  private static final int REQUEST_GETLOCATIONSUCCESS = 0;

  private static final String[] PERMISSION_GETLOCATIONSUCCESS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private CompanyFirstFragmentPermissionsDispatcher() {
  }

  static void getLocationSuccessWithCheck(CompanyFirstFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETLOCATIONSUCCESS)) {
      target.getLocationSuccess();
    } else {
      target.requestPermissions(PERMISSION_GETLOCATIONSUCCESS, REQUEST_GETLOCATIONSUCCESS);
    }
  }

  static void onRequestPermissionsResult(CompanyFirstFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATIONSUCCESS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocationSuccess();
      } else {
        target.permissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
