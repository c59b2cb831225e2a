/*
 * Checks and requests two runtime permissions for CompanyHomeActivity: fine location and external
 * storage writing. Each getXWithCheck method calls the activity's success callback right away when
 * the permission is already held. Otherwise it asks the system, tagging the request with that
 * permission's request code. The activity has to forward its permission result here with the same
 * code. onRequestPermissionsResult then picks the success, denied or never-ask-again callback for
 * that permission.
 */
package com.pelvinia.meikejob_company.home;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CompanyHomeActivityPermissionsDispatcher {
    /**
     * Request codes come back unchanged in the permission result, so 2 and 3 must stay distinct to
     * tell location results from storage results.
     */
    private static final int REQUEST_GETLOCATIONSUCCESS = 2;

    private static final String[] PERMISSION_GETLOCATIONSUCCESS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_GETWRITESUCESS = 3;

    private static final String[] PERMISSION_GETWRITESUCESS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};



    private CompanyHomeActivityPermissionsDispatcher() {
    }

    static void getLocationSuccessWithCheck(CompanyHomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONSUCCESS)) {
            target.getLocationSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONSUCCESS, REQUEST_GETLOCATIONSUCCESS);
        }
    }

    static void getWriteSucessWithCheck(CompanyHomeActivity target) {
            if (PermissionUtils.hasSelfPermissions(target,PERMISSION_GETWRITESUCESS)) {
                target.getWriteSucess();
            } else {
                ActivityCompat.requestPermissions(target,PERMISSION_GETWRITESUCESS,REQUEST_GETWRITESUCESS);
            }
    }

    static void onRequestPermissionsResult(CompanyHomeActivity target, int requestCode, int [] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATIONSUCCESS:
                // verifyPermissions looks at the grant results only; a grant leads to the same
                // callback as an earlier-held permission.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocationSuccess();
                } else {
                    // When permission is denied and no rationale should be shown, the user is
                    // taken to have chosen "never ask again"; otherwise it is a plain denial that
                    // can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONSUCCESS)) {
                        target.neverAskAgain();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            case REQUEST_GETWRITESUCESS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getWriteSucess();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETWRITESUCESS)) {
                        // 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                        target.writeNeverAskAgain();
                    } else {
                        target.writePermissionDenied();
                    }
                }
                break;
            // Result codes from any other request are ignored here.
            default:
                break;
       }
    }
}
