/*
 * Explains to the user why the app needs some runtime permissions and lets them allow or refuse.
 * The caller sets the mode, and for mode 0 the PermissionsDispatcher PermissionRequest, and then
 * calls show. show builds a numbered list of the recognized permissions and a two-button
 * CommonDialog. In mode 0 the buttons proceed with or cancel the pending request. In mode 1 the
 * right button opens this app's details settings screen instead.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.IntentUtils;

import java.util.HashMap;

import permissions.dispatcher.PermissionRequest;

public class PermissionDialog {
    /**
     * mode is static, so setModel on any instance changes it for every PermissionDialog. show
     * copies it into shownMode for its click handlers.
     */
    public static int mode = 0;
    private Context mContext;
    private HashMap<String, String> permissionMaps;
    private CommonDialog commonDialog;
    private PermissionRequest permissionRequest;
    private String[] permissions;

    public PermissionDialog(Context context, String permission) {
        this.permissions = new String[]{permission};
        this.mContext = context;
    }

    public PermissionDialog(Context context, String[] permissions) {
        this.mContext = context;
        this.permissions = permissions;
    }

    /**
     * 0 第一次使用  1 第二次使用
     */
    public PermissionDialog setModel(int model) {
        mode = model;
        return this;
    }

    public PermissionDialog setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
        return this;
    }

    public PermissionDialog show() {
        initMap();
        final int shownMode = mode;

        StringBuffer sbPermission = new StringBuffer();
        int i = 0;
        sbPermission.append(mode == 0 ? "app需要以下权限，才能够正常使用，请允许此次操作。" : "app需要以下权限，才能够正常使用，请到权限设置界面允许此次操作。");
        for (String permission : permissions) {
            if (permissionMaps.containsKey(permission)) {
                i++;
                sbPermission.append("\n" + i + ":" + permissionMaps.get(permission));
            }
        }

        commonDialog = new CommonDialog(mContext).getDialogBuilder()
                .setWidAndHeiWithPercent(0.7f, 0)
                .setDialogContent(CommonUtils.getNoEmptyStr(sbPermission.toString()))
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        if (permissionRequest != null) {
                            // Cancel is sent only in mode 0, the mode in which a PermissionRequest
                            // is set.
                            if (shownMode == 0)
                                permissionRequest.cancel();
                        }
                        if (mode == 1) {
                        }
                        commonDialog.dismiss();
                    }

                    @Override
                    public void clickRight() {
                        if (shownMode == 0 && permissionRequest != null)
                            permissionRequest.proceed();
                        if (shownMode == 1) {
                            // Mode 1 starts the settings activity for this package, and nothing is
                            // sent to permissionRequest.
                            mContext.startActivity(IntentUtils.getAppDetailsSettingsIntent(mContext.getPackageName()));
                        }
                        commonDialog.dismiss();
                    }
                }).setDoubleButtonText("拒绝", mode == 0 ? "允许" : "去设置");
        commonDialog.show();
        return this;
    }

    private void initMap() {
        // The map is rebuilt on each show and covers four permission names. Any other name is left
        // out of the message.
        permissionMaps = new HashMap<>();
        permissionMaps.put("android.permission.CAMERA", "拍照权限");
        permissionMaps.put("android.permission.WRITE_EXTERNAL_STORAGE", "读写权限");
        permissionMaps.put("android.permission.ACCESS_FINE_LOCATION", "定位权限");
        permissionMaps.put("android.permission.RECORD_AUDIO", "音频录制权限");
    }
}
