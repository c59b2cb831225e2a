// Stand-in for Umeng analytics (com.umeng.analytics): the served 7.5.4 jar lacks onSocialEvent and UMPlatformData.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.social.UMPlatformData;

import java.util.Map;

/**
 * Analytics events. There is no analytics server here: in debug mode each event is logged,
 * otherwise it is dropped.
 */
public final class MobclickAgent {

    /**
     * setCatchUncaughtExceptions ignores its flag and installs no crash handler, whereas Umeng's
     * agent catches and reports uncaught exceptions while this is on; openActivityDurationTrack
     * likewise ignores its flag, which in Umeng turns automatic per-activity page tracking on or
     * off.
     */
    private static final String TAG = "MobclickAgent";
    private static boolean debug;

    /** Kind of app the statistics are for. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    private static void log(String event) {
        if (debug) {
            Log.d(TAG, event);
        }
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        log("scenario " + type);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onProfileSignIn(String id) {
        log("sign in " + id);
    }

    public static void onProfileSignIn(String provider, String id) {
        log("sign in " + provider + " " + id);
    }

    public static void onProfileSignOff() {
        log("sign off");
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onKillProcess(Context context) {
        log("kill process");
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("event " + eventId + " " + attributes);
    }

    public static void reportError(Context context, Throwable error) {
        log("error " + Log.getStackTraceString(error));
    }

    public static void reportError(Context context, String error) {
        log("error " + error);
    }

    public static void onSocialEvent(Context context, UMPlatformData data) {
        log("social " + data);
    }
}
