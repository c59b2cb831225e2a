// Stand-in for the Tongdun risk-control SDK, which is not served.
package cn.tongdun.android.shell;

import android.content.Context;
import android.util.Log;

/**
 * Device risk fingerprint. There is no risk engine here: init is refused and the blackbox is empty.
 */
public final class FMAgent {

    /** Status after init: the risk engine is not available. */
    private static final int STATUS_FAILED = -1;
    private static final String TAG = "FMAgent";
    private static boolean log;
    private static int status;

    private FMAgent() {
    }

    public static void openLog() {
        log = true;
    }

    public static void init(Context context, String env) {
        status = STATUS_FAILED;
        if (log) {
            Log.w(TAG, "init(" + env + "): risk engine not available");
        }
    }

    public static int getInitStatus() {
        return status;
    }

    /**
     * The blackbox the risk engine would compute for this device; empty without one.
     */
    public static String onEvent(Context context) {
        return "";
    }
}
