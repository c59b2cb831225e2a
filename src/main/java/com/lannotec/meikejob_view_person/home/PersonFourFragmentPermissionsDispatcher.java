/*
 * Runs the location-permission check for PersonFourFragment's sign-in entry.
 * getLocationSuccessWithCheck either calls getLocationSuccess at once or asks the system with
 * request code 0, and onRequestPermissionsResult routes the answer for that code to the granted,
 * denied or never-ask callback.
 */
package com.lannotec.meikejob_view_person.home;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PersonFourFragmentPermissionsDispatcher {
    private static final int REQUEST_GETLOCATIONSUCCESS = 0;

    private static final String[] PERMISSION_GETLOCATIONSUCCESS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private PersonFourFragmentPermissionsDispatcher() {
    }

    static void getLocationSuccessWithCheck(PersonFourFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETLOCATIONSUCCESS)) {
            target.getLocationSuccess();
        } else {
            target.requestPermissions(PERMISSION_GETLOCATIONSUCCESS, REQUEST_GETLOCATIONSUCCESS);
        }
    }

    static void onRequestPermissionsResult(PersonFourFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATIONSUCCESS:
                // If all results are granted, getLocationSuccess is called. Otherwise, if the
                // system would show no rationale, the denial is treated as never-ask-again; if it
                // would, it is treated as a plain denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocationSuccess();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONSUCCESS)) {
                    target.neverAskAgain();
                } else {
                    target.permissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
