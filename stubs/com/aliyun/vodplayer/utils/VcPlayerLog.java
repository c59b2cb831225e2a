// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.utils;

import android.util.Log;

/**
 * The player's log.
 */
public final class VcPlayerLog {

    private VcPlayerLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
