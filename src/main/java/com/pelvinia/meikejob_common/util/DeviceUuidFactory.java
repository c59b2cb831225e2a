/*
 * Gives the device one UUID kept in two preference files. The constructor reads the first file,
 * falls back to the second, and only then derives an id from ANDROID_ID or at random. It writes
 * the result to both files, and getDeviceUuid returns the value fixed at construction.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：首次由 ANDROID_ID 生成（取不到或是已知的重复值时随机生成），
 * 存入偏好（AppSPUtils.SP_DEVICE 与 "Phone" 的 device_id），之后一直沿用。
 */
public class DeviceUuidFactory {

    private static final String KEY = "device_id";
    private static final String SP_PHONE = "Phone";
    /** 部分 2.2 设备共用的 ANDROID_ID */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        // Locking on the class lets concurrent constructors on a fresh install settle on one id
        // instead of each storing its own random one.
        synchronized (DeviceUuidFactory.class) {
            String id = (String) SharedPrefrencesUtil.getData(context, AppSPUtils.SP_DEVICE, KEY, "");
            if (EmptyUtils.isEmpty(id)) {
                id = (String) SharedPrefrencesUtil.getData(context, SP_PHONE, KEY, "");
            }
            if (EmptyUtils.isEmpty(id)) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // nameUUIDFromBytes gives the same name-based UUID for the same ANDROID_ID, so
                // wiped preferences recover the same id; the random branch cannot.
                id = (EmptyUtils.isEmpty(androidId) || BROKEN_ANDROID_ID.equals(androidId)
                        ? UUID.randomUUID()
                        : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
            }
            SharedPrefrencesUtil.saveData(context, AppSPUtils.SP_DEVICE, KEY, id);
            SharedPrefrencesUtil.saveData(context, SP_PHONE, KEY, id);
            uuid = UUID.fromString(id);
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
