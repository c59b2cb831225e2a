/*
 * Keeps the app's local state in several SharedPreferences files, one for each SP_ constant:
 * account identity and tokens, general app settings, device codes, location, job-application
 * drafts, search history, guide flags and floating-ad state. Each pair of methods writes one key
 * through SharedPrefrencesUtil and reads it back with a fixed default. The getter then casts the
 * returned Object to the type of that default. saveAccountInfo spreads a server user model across
 * many of these setters in one call. The clear methods drop a whole file at a time through
 * clearLocalDataByFileName.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.accountv3.UserInfoModel;

import java.util.List;

/**
 * Description：新SharedPreferences工具类
 */

public class AppSPUtils {

    /**
     * Holds only the floating-ad keys contentId and time, so clearing this file touches nothing
     * else.
     */
    public static final String SP_FLOATAD = "new_floatAd";

    /**
     * Keys are unique only within a file: the same key name in two of these files is two separate
     * values, and a getter must name the same file its setter used.
     */
    public static final String SP_APP = "new_app";
    public static final String SP_DEVICE = "new_device";
    public static final String SP_ACCOUNT = "new_account";
    public static final String SP_LOCATION = "new_location";
    //求职
    public static final String SP_JOBAPPLY = "new_jobApply";
    public static final String SP_HISTORY_STORY = "new_historyStory";
    public static final String SP_GUIDE = "new_guide";


    /******************************---accont_start---*************************/

    public static boolean saveAccountInfo(UserInfoModel model) {
        // When the model or its data is null, this writes nothing and returns false; otherwise it
        // passes every field below to its setter as it is and returns true, with no check on the
        // individual values.
        if (model != null && model.getData() != null) {
            UserInfoModel.DataBean accountInfoBean = model.getData();
            Log.d("saveAccountInfo", "saveAccountInfo: " + accountInfoBean.getCertification());
            saveUid(accountInfoBean.getId());
            saveIconAndName(accountInfoBean.getIcon(), accountInfoBean.getName());
            saveUType(accountInfoBean.getuType());
            saveCertification(accountInfoBean.getCertification());
            saveUserPhone(accountInfoBean.getPhone());
            saveWYCode(accountInfoBean.getAccountCode());
            saveWYToken(accountInfoBean.getAccountToken());
            // concatUser is written only when it is non-null, and the role list only when it is
            // non-empty, so an earlier stored value survives a model that lacks them.
            if (accountInfoBean.getConcatUser() != null)
                saveConcatUser(accountInfoBean.getConcatUser());
            if (accountInfoBean.getRole() != null && accountInfoBean.getRole().size() > 0) {
                saveRoleList(accountInfoBean.getRole());
            }
            return true;
        }
        return false;
    }

    /**
     * uid 不为0 且 用户类型为个人或企业
     */
    public static boolean isExitAccountInfo() {
        // uid is read from SP_ACCOUNT but uType from SP_APP; after clearAccountInfo the uid
        // default of 0 alone makes this false, even though the stored type remains.
        return getUid() != 0 &&
                (getUType() == EIdentityType.PERSON.getType() ||
                        getUType() == EIdentityType.COMPANY.getType());
    }

    public static void printAccountInfo() {
        Log.d("账户信息", "   AccessToken:" + getAccessToken() +
                "   type:" + getUType() + "           uid " + getUid() +
                "     icon:" + getIcon() + "     name" + getName());
    }

    public static void clearAccountInfo() {
        // Empties all of SP_ACCOUNT: uid, masterUid, tokens, name, icon, certification, concatUser
        // and roles. uType and userPhone, which saveAccountInfo writes to SP_APP, stay.
        clearLocalDataByFileName(SP_ACCOUNT);
    }


    /**
     * 保存 头像 名字
     */
    public static void saveIconAndName(String icon, String name) {
        saveIcon(icon);
        saveName(name);
    }

    public static void saveIcon(String icon) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "icon", icon);
    }

    public static void saveName(String name) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "name", name);
    }

    public static void saveWYToken(String imToken) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "kAppWangyiyunToken", imToken);
    }

    public static String getWYToken() {
        // Like the other String getters here, this returns the empty string when the key was never
        // written or its file was cleared.
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "kAppWangyiyunToken", "");
    }

    public static void saveWYCode(String code) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "kAppWangyiyunCode", code);
    }

    public static String getWYCode() {
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "kAppWangyiyunCode", "");
    }

    public static String getIcon() {
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "icon", "");
    }

    public static String getName() {
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "name", "");
    }

    public static void saveConcatUser(String concatUser) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "concatUser", concatUser);
    }

    public static String getConcatUser() {
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "concatUser", "");
    }

    /**
     * 保存个人身份列表
     */
    public static void saveRoleList(List<Integer> roleList) {
        // Stored with the int-list helper rather than saveData, so it can only be read back
        // through getRoleList, with the same file and key.
        SharedPrefrencesUtil.saveIntListData(SP_ACCOUNT, "roleList", roleList);
    }

    public static List<Integer> getRoleList() {
        return SharedPrefrencesUtil.getIntListData(SP_ACCOUNT, "roleList");
    }

    /******************************---accont_end---*************************/

    /**
     * 保存定位 信息
     *
     * @param location json
     */
    public static void saveLocationJson(String location) {
        SharedPrefrencesUtil.saveData(SP_LOCATION, "locationJson", location);
    }

    public static String getLocationJson() {
        return (String) SharedPrefrencesUtil.getData(SP_LOCATION, "locationJson", "");
    }

    /**
     * Parses locationJson on each call, so every call returns a new LocationModel and changes made
     * to it are not saved; null means no JSON is stored.
     */
    public static LocationModel getLocationData() {
        String json = getLocationJson();
        if (json.isEmpty()) {
            return null;
        } else {
            return new Gson().fromJson(json, LocationModel.class);
        }
    }

    public static void saveCheckLocation(boolean checkLocation) {
        SharedPrefrencesUtil.saveData(SP_LOCATION, "checkLocation", checkLocation);
    }

    public static boolean getCheckLocation() {
        return (boolean) SharedPrefrencesUtil.getData(SP_LOCATION, "checkLocation", false);
    }


    /**
     * 保存 用户的类型
     */
    public static void saveUType(int uType) {
        SharedPrefrencesUtil.saveData(SP_APP, "uType", uType);
    }

    public static int getUType() {
        // Returns -1 when unset. Because it is kept in SP_APP, clearAccountInfo does not reset it.
        return (int) SharedPrefrencesUtil.getData(SP_APP, "uType", -1);
    }

    public static void saveCertification(int certification) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "certification", certification);
    }

    public static int getCertification() {
        // Returns -1 when unset; the int cast relies on the value having been stored as an int, as
        // saveCertification does.
        return (int) SharedPrefrencesUtil.getData(SP_ACCOUNT, "certification", -1);
    }

    /**
     * 保存 token uid
     */
    public static void saveAccessTokenAndUid(String accessToken, long uid) {
        saveAccessToken(accessToken);
        saveUid(uid);
    }

    public static void saveAccessToken(String accessToken) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "accessToken", accessToken);
    }

    public static String getAccessToken() {
        return (String) SharedPrefrencesUtil.getData(SP_ACCOUNT, "accessToken", "");
    }


    /**
     * 保存用户id
     *
     * @param uid 用户id
     */
    public static void saveUid(long uid) {
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "uid", uid);
    }

    public static long getUid() {
        // The default must be the long literal 0L: the result is cast to long, which unboxes only
        // a Long, so an Integer default such as 0 would throw ClassCastException.
        return (long) SharedPrefrencesUtil.getData(SP_ACCOUNT, "uid", 0L);
    }

    public static void saveMasterUid(long masterUid) {
        Log.d("主id", "............" + masterUid);
        SharedPrefrencesUtil.saveData(SP_ACCOUNT, "masterUid", masterUid);
    }

    public static long getMasterUid() {
        // Reads the stored value twice, once for the log and once for the result; both reads use
        // the long default 0L.
        Log.d("主id", "............" + SharedPrefrencesUtil.getData(SP_ACCOUNT, "masterUid", 0L));
        return (long) SharedPrefrencesUtil.getData(SP_ACCOUNT, "masterUid", 0L);
    }

    public static void saveUserPhone(String phone) {
        // Saved in SP_APP rather than SP_ACCOUNT, so the phone survives clearAccountInfo.
        SharedPrefrencesUtil.saveData(SP_APP, "userPhone", phone);
    }

    public static String getUserPhone() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "userPhone", "");
    }

    /**
     * 用户提现方式
     */
    public static boolean getUserPayMode() {
        // The boolean key isPayMode is separate from the int key payMode that getWithdrawType
        // reads, which returns -1 when unset.
        return (boolean) SharedPrefrencesUtil.getData(SP_APP, "isPayMode", false);
    }

    public static void saveUserPayMode(boolean payMode) {
        SharedPrefrencesUtil.saveData(SP_APP, "isPayMode", payMode);
    }

    /**
     * 用户提现类型
     */
    public static int getWithdrawType() {
        return (int) SharedPrefrencesUtil.getData(SP_APP, "payMode", -1);
    }

    public static void saveWithdrawType(int value) {
        SharedPrefrencesUtil.saveData(SP_APP, "payMode", value);
    }

    /**
     * 保存 用户余额
     */
    public static void saveUserMoney(String money) {
        SharedPrefrencesUtil.saveData(SP_APP, "money", money);
    }

    public static String getUserMoney() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "money", "");
    }

    /**
     * 保存 地理经纬度
     */
    public static void saveUserLongitude(String longitude) {
        // Longitude and latitude are kept as strings in SP_APP, apart from locationJson in
        // SP_LOCATION, and nothing in this class keeps the two in step.
        SharedPrefrencesUtil.saveData(SP_APP, "longitude", longitude);
    }

    public static String getUserLongitude() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "longitude", "");
    }


    /**
     * 保存 地理经纬度
     */
    public static void saveUserLatitude(String latitude) {
        SharedPrefrencesUtil.saveData(SP_APP, "latitude", latitude);
    }

    public static String getUserLatitude() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "latitude", "");
    }


    /**
     * 保存 本地路径
     */
    public static void saveLocalPath(String path) {
        SharedPrefrencesUtil.saveData(SP_APP, "localPath", path);
    }

    public static String getLocalPath() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "localPath", "");
    }

    /**
     * 上传状态
     */
    public static void saveUploading(String uploading) {
        SharedPrefrencesUtil.saveData(SP_APP, "uploading", uploading);
    }

    public static String getUploading() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "uploading", "");
    }

    public static void saveInitialize(int initialize) {
        SharedPrefrencesUtil.saveData(SP_APP, "initialize", initialize);
    }

    public static int getInitialize() {
        return (int) SharedPrefrencesUtil.getData(SP_APP, "initialize", 0);
    }

    public static void saveFirstLoad(boolean flag) {
        SharedPrefrencesUtil.saveData(SP_APP, "firstLoad", flag);
    }

    public static void saveNoFirstLoad() {
        // Performs the same write as saveFirstLoad(false).
        SharedPrefrencesUtil.saveData(SP_APP, "firstLoad", false);
    }

    public static boolean getFirstLoad() {
        // Defaults to true, so a fresh install or a cleared SP_APP reads as a first load until one
        // of the two setters writes false.
        return (boolean) SharedPrefrencesUtil.getData(SP_APP, "firstLoad", true);
    }

    public static void saveNeedRestartApp(Context context, boolean needRestart) {
        // This pair and the query-time pair pass a Context through to SharedPrefrencesUtil, while
        // getNeedRestartApp uses the overload without one.
        SharedPrefrencesUtil.saveData(context, SP_APP, "restartapp", needRestart);
    }

    public static boolean getNeedRestartApp() {
        // Returns true when nothing has been saved.
        return (boolean) SharedPrefrencesUtil.getData(SP_APP, "restartapp", true);
    }

    public static void saveLastQueryPatchTime(Context context, long time) {
        SharedPrefrencesUtil.saveData(context, SP_APP, "queryTime", time);
    }

    public static long getLastQueryPatchTime(Context context) {
        // -1L marks a time that was never saved; it must stay a long literal for the long cast.
        return (long) SharedPrefrencesUtil.getData(context, SP_APP, "queryTime", -1L);
    }

    /**
     * 保存是否记住密码
     */
    public static void saveRemenberPwd(boolean check) {
        SharedPrefrencesUtil.saveData(SP_APP, "remenberPwd", check);
    }

    public static boolean getRemenberPwd() {
        return (boolean) SharedPrefrencesUtil.getData(SP_APP, "remenberPwd", false);
    }

    public static void saveUpdateTime(long value) {
        SharedPrefrencesUtil.saveData(SP_APP, "lastUpdateTime", value);
    }

    public static long getUpdateTime() {
        // Returns 0L when unset.
        return (long) SharedPrefrencesUtil.getData(SP_APP, "lastUpdateTime", 0L);
    }

    public static void saveSplahAddsUrl(String urlStr) {
        SharedPrefrencesUtil.saveData(SP_APP, "addsUrlStr", urlStr);
    }

    public static String getSplahAddsUrl() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "addsUrlStr", "");
    }

    public static void saveSplahAddsBitmap(String map) {
        // Holds the splash ad image as a string, not as a Bitmap, because preferences store only
        // primitive and string values.
        SharedPrefrencesUtil.saveData(SP_APP, "addsBitmapStr", map);
    }

    public static String getSplahAddsBitmap() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "addsBitmapStr", "");
    }

    public static void saveWapUrl(String urlStr) {
        // Stored under the key wrapUrl, not wapUrl, so anything reading the file directly must use
        // that spelling.
        SharedPrefrencesUtil.saveData(SP_APP, "wrapUrl", urlStr);
    }

    public static String getWapUrl() {
        return (String) SharedPrefrencesUtil.getData(SP_APP, "wrapUrl", "");
    }

    public static void saveJobList(String value) {
        // The job-application values that follow all live in SP_JOBAPPLY and are stored as
        // strings, ids included, each defaulting to the empty string.
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "jobList", value);
    }

    public static String getjobList() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "jobList", "");
    }

    public static void saveAddress(String value) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "address", value);
    }

    public static String getAddress() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "address", "");
    }

    public static void savePId(String value) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "pId", value);
    }

    public static String getPId() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "pId", "");
    }

    public static void saveCId(String value) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "cId", value);
    }

    public static String getCId() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "cId", "");
    }

    public static void saveDId(String value) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "dId", value);
    }

    public static String getDId() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "dId", "");
    }

    public static void savefreeTime(String value) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "freeTime", value);
    }

    public static String getfreeTime() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "freeTime", "");
    }

    public static void saveSelf(String self) {
        SharedPrefrencesUtil.saveData(SP_JOBAPPLY, "self", self);
    }

    public static String getSelf() {
        return (String) SharedPrefrencesUtil.getData(SP_JOBAPPLY, "self", "");
    }

    public static void saveDeviceCode(String deviceCode) {
        // Device codes live in SP_DEVICE, which none of this class's own clear calls targets.
        SharedPrefrencesUtil.saveData(SP_DEVICE, "device_code", deviceCode);
    }

    public static String getDeviceCode() {
        return (String) SharedPrefrencesUtil.getData(SP_DEVICE, "device_code", "");
    }

    public static void saveXGDeviceCode(String xgDeviceCode) {
        SharedPrefrencesUtil.saveData(SP_DEVICE, "xg_device_code", xgDeviceCode);
    }

    public static String getXGDeviceCode() {
        return (String) SharedPrefrencesUtil.getData(SP_DEVICE, "xg_device_code", "");
    }

    public static void saveDeviceId(String deviceId) {
        SharedPrefrencesUtil.saveData(SP_DEVICE, "device_id", deviceId);
    }

    public static String getDeviceId() {
        // This first read only decides whether the factory below runs.
        String deviceId = (String) SharedPrefrencesUtil.getData(SP_DEVICE, "device_id", "");
        if (EmptyUtils.isEmpty(deviceId)) {
            // When no id is stored, a DeviceUuidFactory is built and asked for its UUID, but the
            // string it returns is not kept.
            new DeviceUuidFactory(MkApplication.app).getDeviceUuid().toString();
        }
        // The result always comes from this second read of device_id, and it is empty if the key
        // is still unset.
        return (String) SharedPrefrencesUtil.getData(SP_DEVICE, "device_id", "");
    }


    public static void saveSearchHistory(String key, String history) {
        // The caller's key names the entry, so each distinct key keeps its own entry in
        // SP_HISTORY_STORY, and clearSearchHistory removes all of them at once.
        SharedPrefrencesUtil.saveData(SP_HISTORY_STORY, key, history);
    }

    public static String getSearchHistory(String key) {
        // Unlike the other String getters, an unset key here yields the string "-1", not the empty
        // string.
        return (String) SharedPrefrencesUtil.getData(SP_HISTORY_STORY, key, "-1");
    }

    public static void clearSearchHistory() {
        clearLocalDataByFileName(SP_HISTORY_STORY);
    }

    public static void saveCityId(int value) {
        SharedPrefrencesUtil.saveData(SP_APP, "cityId", value);
    }

    public static int getCityId() {
        // Returns -1 when no city has been saved.
        return (int) SharedPrefrencesUtil.getData(SP_APP, "cityId", -1);
    }

    public static void saveAddPromoter(boolean flag) {
        // The guide flags default to false, and each no-argument overload is the same as passing
        // true.
        SharedPrefrencesUtil.saveData(SP_GUIDE, "addPromoter", flag);
    }

    public static void saveAddPromoter() {
        SharedPrefrencesUtil.saveData(SP_GUIDE, "addPromoter", true);
    }

    public static boolean getAddPromoter() {
        return (boolean) SharedPrefrencesUtil.getData(SP_GUIDE, "addPromoter", false);
    }

    public static void saveStoryManager(boolean flag) {
        SharedPrefrencesUtil.saveData(SP_GUIDE, "storyManager", flag);
    }

    public static void saveStoryManager() {
        SharedPrefrencesUtil.saveData(SP_GUIDE, "storyManager", true);
    }

    public static boolean getStoryManager() {
        return (boolean) SharedPrefrencesUtil.getData(SP_GUIDE, "storyManager", false);
    }

    public static void saveSupervisorArea(boolean flag) {
        SharedPrefrencesUtil.saveData(SP_GUIDE, "supervisorArea", flag);
    }

    public static void saveSupervisorArea() {
        SharedPrefrencesUtil.saveData(SP_GUIDE, "supervisorArea", true);
    }

    public static boolean getSupervisorArea() {
        return (boolean) SharedPrefrencesUtil.getData(SP_GUIDE, "supervisorArea", false);
    }


    // 浮窗广告
    public static void saveContentId(int value) {
        SharedPrefrencesUtil.saveData(SP_FLOATAD, "contentId", value);
    }

    public static int getContentId() {
        // Returns -1 when no ad content id has been saved.
        return (int) SharedPrefrencesUtil.getData(SP_FLOATAD, "contentId", -1);
    }

    // 浮窗广告
    public static void saveTime(long value) {
        SharedPrefrencesUtil.saveData(SP_FLOATAD, "time", value);
    }

    public static long getTime() {
        // Returns 0L when unset; like the other long getters, it needs a long default for the
        // cast.
        return (long) SharedPrefrencesUtil.getData(SP_FLOATAD, "time", 0L);
    }

    /**
     * 清空 某个 SharedPreferences 文件 数据
     */
    public static void clearLocalDataByFileName(String name) {
        // Goes straight to the platform with the application context and MODE_PRIVATE, instead of
        // through SharedPrefrencesUtil.
        SharedPreferences.Editor editor = MkApplication.app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // clear drops every key in the named file, including search-history entries stored under
        // keys chosen by callers.
        editor.clear();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call returns without waiting for the disk write and reports no failure.
        editor.apply();
    }
}
