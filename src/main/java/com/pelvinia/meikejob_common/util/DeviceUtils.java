/*
 * Reports install and device facts as strings: the versionCode, a value from app meta-data, and a
 * small JSON holding the persistent device id from DeviceUuidFactory.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备与安装包信息。
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 版本号（versionCode）的字符串。
     */
    public static String getVersion(Context context) {
        return String.valueOf(AppUtils.getVersionCode(context));
    }

    public static String getChannel(Context context) {
        return AppUtils.getAppMetaData(context);
    }

    /**
     * 统计后台登记测试设备用的 JSON：{"device_id": 设备标识, "mac": ""}。
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Each call builds a DeviceUuidFactory, which reads the stored id or creates and
            // stores one, so repeated calls and later launches report the same device_id.
            json.put("device_id", new DeviceUuidFactory(context).getDeviceUuid().toString());
            json.put("mac", "");
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
