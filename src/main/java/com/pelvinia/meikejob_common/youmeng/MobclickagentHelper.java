/*
 * Singleton that forwards analytics calls to the Umeng MobclickAgent SDK and keeps no state of its
 * own. init sets the normal scenario type. Callers report page visits with onResume and onPause or
 * with onPageStart and onPageEnd, sign users in and out, and send events and errors.
 * getDeviceMessage is the one method that does not use the SDK; it delegates to DeviceUtils
 * instead.
 */
package com.pelvinia.meikejob_common.youmeng;

import android.content.Context;

import com.pelvinia.meikejob_common.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.util.HashMap;

/**
 * 友盟统计helper类
 */
public class MobclickagentHelper {

    /**
     * Created at class loading, so getInstance only returns this object and never builds a new
     * one.
     */
    public static MobclickagentHelper instance = new MobclickagentHelper();
    private MobclickagentHelper() {
    }

    public static synchronized MobclickagentHelper getInstance() {
        return instance;
    }

    public void init(Context c) {
        MobclickAgent.setScenarioType(c, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }


    public void setDebugMode(boolean isDebug) {
        MobclickAgent.setDebugMode(isDebug);
    }


    /**
     * 共享账户,传进一个账户字段,账户中的信息
     */
    public void onProfileSignIn(String ID) {
        MobclickAgent.onProfileSignIn(ID);
    }

    /**
     * 在登录时点击的时候设置用户信息
     */
    public void onProfileSignIn(String Provider, String ID) {
        MobclickAgent.onProfileSignIn(Provider, ID);
    }

    /**
     * 登出的时候设置用户信息
     */
    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 在App统计过程中文,每个页面需要监控,记录页面的流程以及页面停留时间
     */
    public void onResume(Context c) {
        MobclickAgent.onResume(c);
    }

    public void onPause(Context c) {
        MobclickAgent.onPause(c);
    }

    public void onPageStart(String e) {
        MobclickAgent.onPageStart(e);
    }

    public void onPageEnd(String e) {
        MobclickAgent.onPageEnd(e);
    }

    /**
     * 加密
     */
    public void enableEncrypt(boolean flag) {
        MobclickAgent.enableEncrypt(flag);
    }

    /**
     * 捕获错误信息
     */
    public void enableErrorLog(boolean flag){
        // Toggles the SDK's capture of uncaught exceptions; reportError sends errors manually
        // either way.
        MobclickAgent.setCatchUncaughtExceptions(flag);
    }

    public void onKillProcess(Context c) {
        MobclickAgent.onKillProcess(c);
    }

    /**
     * 是否打开activity持续时间的统计方法
     */
    public void openActivityDurationTrack(boolean flag) {
        MobclickAgent.openActivityDurationTrack(flag);
    }

    /**
     * 获取设备信息
     */
    public String getDeviceMessage(Context context) {
        return DeviceUtils.getDeviceInfo(context);
    }

    /**
     * 记录执行的事件,使用eventID 或者值
     */
    public void onEvent(Context c, String e) {
        MobclickAgent.onEvent(c, e);
    }

    public void onEvent(Context c, String e, HashMap hs) {
        // The map goes to the SDK as the event's attributes.
        MobclickAgent.onEvent(c, e, hs);
    }

    /**
     * 上报错误,手动上报,包含了error和Exception
     */
    public void reportError(Context c, Throwable e) {
        MobclickAgent.reportError(c, e);
    }

    public void reportError(Context c, String e) {
        MobclickAgent.reportError(c, e);
    }

    /**
     * 统计第三方用户数据(利用第三方平台获取用户数据)
     */
    public void SocialEvent(Context c, String oid, UMPlatformData.UMedia m) {
        // UMPlatformData takes the media first and the id second, the reverse of this method's
        // parameter order.
        MobclickAgent.onSocialEvent(c, new UMPlatformData(m, oid));
    }

    public enum EventID {

        /**
         * Each constant holds an id string that getEventId returns.
         */
        REGISTER("__register");

        private String eventId;

        EventID(String eventId) {
            this.eventId = eventId;
        }

        public String getEventId() {
            return eventId;
        }
    }
}
