/*
 * Forwards each call to the Logger library, tagged with the given tag, at the matching level; json
 * hands the text to Logger's JSON formatting. Every method is gated by the constant LOGEnable
 * flag, so setting it to false silences them all.
 */
package com.pelvinia.meikejob_common.util;

import com.orhanobut.logger.Logger;

/**
 * 日志打印
 */

public class LogUtils {
    private final static Boolean LOGEnable = true;

    public static void d(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).d(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).e(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).w(msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).v(msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).i(msg);
        }
    }

    public static void json(String tag, String msg) {
        if (LOGEnable) {
            Logger.t(tag).json(msg);
        }
    }

}
