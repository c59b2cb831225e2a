/*
 * Reads and writes the app's persisted settings through SharedPrefrencesUtil, one save/get pair
 * per value, each pair sharing a preferences-file name and key so that a getter sees what its
 * setter wrote. Values are grouped into separate files: account data in "user", application-form
 * fields in "jobApply", the device id in "Phone", the city in "location", guide flags in "guide",
 * search entries in "search_history" and ad data in "floatAd". Each getter supplies its own
 * default, which is what callers receive when nothing has been saved yet. getDeviceId may call
 * DeviceUuidFactory before reading, and clearSearchHistory empties a whole file directly through
 * SharedPreferences.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据缓存（SharedPreferences）
 */
public class SharePDataBaseUtils {


    public static final String SP_APP = "app";
    /**
     * Name of the file that receives every account-related key below: the ids, token, user types,
     * names, heads, password, checkbox and certification flags.
     */
    public static final String SP_USER = "user";


    /**
     * 保存预支用户公司imsuid
     *
     * @param context 上下文
     * @param imsuid  预支用户公司imsuid
     */
    public static void saveImsuid(Context context, int imsuid) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "imsuid", imsuid);
    }

    /**
     * Returns -1 when no imsuid was ever saved, so an unset value can be told apart from a real id
     * of 0.
     */
    public static int getImsuid(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, SP_USER, "imsuid", -1);
    }

    /**
     * 保存用户名及头像
     *
     * @param context 上下文
     * @param pname   姓名
     * @param phead   头像
     */
    public static void savePNameAndHead(Context context, String pname, String phead) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "pname", pname);
        SharedPrefrencesUtil.saveData(context, SP_USER, "phead", phead);
    }

    /**
     * 保存公司名及头像
     *
     * @param context 上下文
     * @param cname   姓名
     * @param chead   头像
     */
    public static void saveCNameAndHead(Context context, String cname, String chead) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "cname", cname);
        SharedPrefrencesUtil.saveData(context, SP_USER, "chead", chead);
    }

    /**
     * 保存预支用户类型
     *
     * @param context 上下文
     * @param imsutype 预支用户类型,是普通预支用户?管理角色?监控员?
     */
    public static void saveImsutype(Context context, int imsutype) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "imsutype", imsutype);
    }

    /**
     * 保存招聘类型
     *
     * @param context 上下文
     * @param utype 企业是某种类型(普通企业/代招企业/监控企业/代理企业/中介企业')
     */
    public static void saveUType(Context context, int utype) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "utype", utype);
    }

    /**
     * Returns -1 when nothing was saved, so it never collides with any non-negative utype code.
     */
    public static int getUType(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, SP_USER, "utype", -1);
    }

    /**
     * isResumelib
     *
     * @param context 上下文
     * @param isResumelib 是否分配有简历分配权限(0:没有 1:有)
     */
    public static void saveIsResumelib(Context context, int isResumelib) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "isResumelib", isResumelib);
    }

    /**
     * Defaults to 0, which the setter's parameter describes as having no resume-assignment
     * permission.
     */
    public static int getIsResumelib(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, SP_USER, "isResumelib", 0);
    }
    /**
     * 保存职管家uid
     *
     * @param context 上下文
     * @param uid     uid
     */
    public static void saveZUid(Context context, long uid) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "zuid", uid);
    }

    /**
     * The default is written 0L so that its boxed type matches the (long) cast; if the default is
     * returned as given, a plain 0 would box to Integer and the cast would throw
     * ClassCastException.
     */
    public static long getZUid(Context context) {
        return (long) SharedPrefrencesUtil.getData(context, SP_USER, "zuid", 0L);
    }

    /**
     * 保存用户ID
     *
     * @param context 上下文
     * @param uid     用户ID
     */
    public static void saveUidAndToken(Context context, long uid, String token) {
        // Logs the calling context's class name and the uid before anything is stored, so every
        // refresh attempt is traced, including skipped ones.
        LogUtils.d("刷新TOken", "Uid刷新：" + context.getClass().getSimpleName() + " 当前用户ID：" + uid);
        // A uid of 0 is not written, so the previously stored uid survives; for example
        // saveUidAndToken(ctx, 0, "abc") updates only the token, and getUid keeps returning the
        // old id.
        if (uid != 0)
            SharedPrefrencesUtil.saveData(context, SP_USER, "uid", uid);
        // An empty token is likewise skipped, so a call carrying only a new uid leaves the
        // existing token in place.
        if (!EmptyUtils.isEmpty(token))
            SharedPrefrencesUtil.saveData(context, SP_USER, "token", token);
    }

    /**
     * Returns "" when no token has been stored yet.
     */
    public static String getToken(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, SP_USER, "token", "");
    }

    /**
     * Returns 0 when no uid has been stored, matching the value that saveUidAndToken refuses to
     * write.
     */
    public static long getUid(Context context) {
        return (long) SharedPrefrencesUtil.getData(context, SP_USER, "uid", 0L);
    }

    /**
     * 保存用户类型
     *
     * @param context 上下文
     * @param type    用户类型
     */
    public static void saveType(Context context, int type) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "type", type);
    }

    public static int getType(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, SP_USER, "type", 0);
    }

    /**
     * 标记是否勾选
     *
     * @param context 上下文
     * @param isChecked       true:选中 false:未选中
     */
    public static void saveIsChecked(Context context, boolean isChecked) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "isCheck", isChecked);
    }

    /**
     * Reads the "isCheck" key, which differs from the method name; it is false until saveIsChecked
     * has been called.
     */
    public static boolean getIsChecked(Context context) {
        return (boolean) SharedPrefrencesUtil.getData(context, SP_USER, "isCheck", false);
    }

    /**
     * 缓存用户名
     *
     * @param context  上下文
     * @param username 用户名
     */
    public static void saveUserName(Context context, String username) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "username", username);
    }

    public static String getUserName(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, SP_USER, "username", "");
    }

    /**
     * 保存密码
     *
     * @param context
     * @param userpwd
     */
    public static void saveUserPwd(Context context, String userpwd) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "userpwd", userpwd);
    }

    /**
     * Returns the stored password exactly as saveUserPwd wrote it, or "" if none was saved.
     */
    public static String getUserPwd(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, SP_USER, "userpwd", "");
    }

    /**
     * 缓存是否认证
     *
     * @param context     上下文
     * @param isCertiification 是否认证
     */
    public static void saveIsCertification(Context context, int isCertiification) {
        SharedPrefrencesUtil.saveData(context, SP_USER, "isCertification", isCertiification);
    }

    /**
     * Defaults to 0 when certification has never been cached.
     */
    public static int getIsCertification(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, SP_USER, "isCertification", 0);
    }


    /**
     * 职位id
     *
     * @param context 上下文
     * @param jobList 职位id
     */
    public static void saveJobList(Context context, String jobList) {
        // The "jobApply" file holds the job-application fields from here through getSelf; each one
        // is a string with "" as its default.
        SharedPrefrencesUtil.saveData(context, "jobApply", "jobList", jobList);
    }

    public static String getjobList(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "jobList", "");
    }

    /**
     * 希望工地区域
     *
     * @param context 上下文
     * @param area    希望工作区域
     */
    public static void saveAddress(Context context, String area) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "address", area);
    }

    public static String getAddress(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "address", "");
    }

    /**
     * 职位省份ID
     *
     * @param context 上下文
     * @param pId     省份ID
     */
    public static void savePId(Context context, String pId) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "pId", pId);
    }

    /**
     * Province, city and district ids are kept as strings, not ints, and read back as "" when
     * absent.
     */
    public static String getPId(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "pId", "");
    }

    /**
     * 职位城市ID
     *
     * @param context 上下文
     * @param cId     城市ID
     */
    public static void saveCId(Context context, String cId) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "cId", cId);
    }

    public static String getCId(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "cId", "");
    }

    /**
     * 职位区县ID
     *
     * @param context 上下文
     * @param dId     区县ID
     */
    public static void saveDId(Context context, String dId) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "dId", dId);
    }

    public static String getDId(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "dId", "");
    }

    /**
     * 空闲时间
     *
     * @param context  上下文
     * @param freeTime 空闲时间
     */
    public static void savefreeTime(Context context, String freeTime) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "freeTime", freeTime);
    }

    public static String getfreeTime(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "freeTime", "");
    }

    /**
     * 自我介绍
     *
     * @param context 上下文
     * @param self    自我介绍
     */
    public static void saveSelf(Context context, String self) {
        SharedPrefrencesUtil.saveData(context, "jobApply", "self", self);
    }

    public static String getSelf(Context context) {
        return (String) SharedPrefrencesUtil.getData(context, "jobApply", "self", "");
    }

    /**
     * 设备ID
     *
     * @param context  上下文
     * @param deviceId 设备ID
     */
    public static void saveDeviceId(Context context, String deviceId) {
        // The device id has its own "Phone" file, so it is not in the "user" file with the account
        // keys.
        SharedPrefrencesUtil.saveData(context, "Phone", "device_id", deviceId);
    }

    /**
     * 获取设备ID
     *
     * @param context 上下文
     */
    public static String getDeviceId(Context context) {

        // First read of the stored id, used only to decide whether the factory must be called.
        String deviceUuid = (String) SharedPrefrencesUtil.getData(context, "Phone", "device_id", "");

        // When no id is stored, a DeviceUuidFactory is built and asked for its UUID; the UUID text
        // itself is not used here.
        if (EmptyUtils.isEmpty(deviceUuid)) {
           new DeviceUuidFactory(context).getDeviceUuid().toString();
        }
        // The returned value always comes from a second read of the "Phone" file, taken after the
        // factory call, and falls back to "" if that file still has no id.
        return (String) SharedPrefrencesUtil.getData(context, "Phone", "device_id", "");
    }

    /**
     * 当前定位城市ID
     *
     * @param context
     * @param cityId
     */
    public static void saveCityId(Context context, int cityId) {
        // The current city is kept in its own "location" file.
        SharedPrefrencesUtil.saveData(context, "location", "cityId", cityId);
    }

    /**
     * Returns -1 until a city id has been saved.
     */
    public static int getCityId(Context context) {
        return (int) SharedPrefrencesUtil.getData(context, "location", "cityId", -1);
    }

    /**
     * 保存临时推客引导
     *
     * @param context
     * @param isHave
     */
    public static void saveAddPromoter(Context context, boolean isHave) {
        // Guide flags share the "guide" file, one boolean key per guide.
        SharedPrefrencesUtil.saveData(context, "guide", "addpromoter", isHave);
    }

    /**
     * 保存临时推客引导
     *
     * @param context
     */
    public static void saveAddPromoter(Context context) {
        // Overload that always records the guide as present (true).
        SharedPrefrencesUtil.saveData(context, "guide", "addpromoter", true);
    }

    /**
     * 是否有临时推客引导
     *
     * @param context
     * @return
     */
    public static boolean getAddPromoter(Context context) {
        // Returns false until one of the saveAddPromoter overloads has run.
        return (boolean) SharedPrefrencesUtil.getData(context, "guide", "addpromoter", false);
    }

    /**
     * 保存搜索记录
     *
     * @param context
     * @param key
     * @param history
     */
    public static void saveSearchHistory(Context context, String key, String history) {
        // The caller chooses the key, so several separate histories can live in the same
        // "search_history" file.
        SharedPrefrencesUtil.saveData(context, "search_history", key, history);
    }

    /**
     * 获取搜索记录
     *
     * @param context
     * @return
     */
    public static String getSearchHistory(Context context, String key) {
        // The default here is "-1" rather than "", so callers can tell a never-saved key from a
        // saved empty history.
        return (String) SharedPrefrencesUtil.getData(context, "search_history", key, "-1");
    }

    /**
     * 清除搜索记录
     *
     * @param context
     */
    public static void clearSearchHistory(Context context) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;

        // Opened directly instead of through SharedPrefrencesUtil because the whole file is wiped,
        // not a single key.
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // clear() removes every key in "search_history", so every caller-chosen history goes at
        // once.
        editor.clear();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getSearchHistory call made right after already sees "-1".
        editor.apply();
    }

    /**
     * 保存项目经理引导
     *
     * @param context
     * @param isHave
     */
    public static void saveStoryManager(Context context, boolean isHave) {
        SharedPrefrencesUtil.saveData(context, "guide", "storymanager", isHave);
    }

    /**
     * 保存项目经理引导
     *
     * @param context
     */
    public static void saveStoryManager(Context context) {
        // Overload that always stores true for the project-manager guide.
        SharedPrefrencesUtil.saveData(context, "guide", "storymanager", true);
    }

    /**
     * 是否有项目经理引导
     *
     * @param context
     * @return
     */
    public static boolean getStoryManager(Context context) {
        return (boolean) SharedPrefrencesUtil.getData(context, "guide", "storymanager", false);
    }

    /**
     * 保存监控员引导
     *
     * @param context
     * @param isHave
     */
    public static void saveSupervisorArea(Context context, boolean isHave) {
        SharedPrefrencesUtil.saveData(context, "guide", "supervisorarea", isHave);
    }

    /**
     * 保存监控员引导
     *
     * @param context
     */
    public static void saveSupervisorArea(Context context) {
        // Overload that always stores true for the supervisor guide.
        SharedPrefrencesUtil.saveData(context, "guide", "supervisorarea", true);
    }

    /**
     * 是否有监控员引导
     *
     * @param context
     * @return
     */
    public static boolean getSupervisorArea(Context context) {
        return (boolean) SharedPrefrencesUtil.getData(context, "guide", "supervisorarea", false);
    }

    /**
     * 保存广告paramsId
     *
     * @param context
     * @param contentId
     */
    public static void saveContentId(Context context, int contentId) {
        // Ad data is kept in the "floatAd" file.
        SharedPrefrencesUtil.saveData(context, "floatAd", "contentId", contentId);
    }

    /**
     * 获取广告paramsId
     *
     * @param context
     * @return
     */
    public static int getContentId(Context context) {
        // Returns -1 when no ad id has been saved.
        return (int) SharedPrefrencesUtil.getData(context, "floatAd", "contentId", -1);
    }

    /**
     * 保存广告弹出时间
     *
     * @param context
     * @param time
     */
    public static void saveTime(Context context, long time) {
        SharedPrefrencesUtil.saveData(context, "floatAd", "time", time);
    }

    /**
     * 获取广告弹出时间
     *
     * @param context
     * @return
     */
    public static long getTime(Context context) {
        // (long) 0 is a long default, for the same boxing reason as in getZUid; 0 is returned when
        // no time was stored.
        return (long) SharedPrefrencesUtil.getData(context, "floatAd", "time", (long) 0);
    }

}
