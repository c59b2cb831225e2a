// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served; it runs on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * X5 core set-up. There is no X5 core here, so pages use the system WebView: set-up reports a
 * finished core and a failed X5 view on the main thread.
 */
public final class QbSdk {

    private QbSdk() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /**
     * Told when the web core is ready and whether the X5 view loaded.
     */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
