/*
 * Runs the location-permission flow for CompanyFourFragment: it calls getLocationSuccess at once
 * when the permission is held, or requests it through the fragment. It then maps the request
 * result to one of the fragment's three location methods.
 */
package com.pelvinia.meikejob_company.home;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class CompanyFourFragmentPermissionsDispatcher {

    /**
     * Request code that onRequestPermissionsResult matches results against.
     */
    private static final int REQUEST_GETLOCATIONSUCCESS = 1;

    private static final String[] PERMISSION_GETLOCATIONSUCCESS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private CompanyFourFragmentPermissionsDispatcher() {
    }

    static void getLocationSuccessWithCheck(CompanyFourFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETLOCATIONSUCCESS)) {
            target.getLocationSuccess();
        } else {
            // Requesting through the fragment sends the result to its onRequestPermissionsResult,
            // which forwards it here.
            target.requestPermissions(PERMISSION_GETLOCATIONSUCCESS, REQUEST_GETLOCATIONSUCCESS);
        }

    }

    static void onRequestPermissionsResult(CompanyFourFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATIONSUCCESS:
                // A grant runs the action; otherwise, no rationale to show means the system will
                // not ask again, so neverAskAgain runs, and permissionDenied runs in the remaining
                // case.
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
            // Results for other request codes are ignored.
            default:
                break;
        }
    }
}
