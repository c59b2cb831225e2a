// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.nearby;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Nearby service. Automatic upload asks the callback for a report at every interval; there is no
 * nearby server here, so the report is only logged.
 */
public class NearbySearch {

    private static NearbySearch instance;
    private Timer timer;

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public synchronized void startUploadNearbyInfoAuto(final UploadInfoCallback callback, int intervalMillis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("NearbySearch", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("NearbySearch", "not uploaded (no nearby server): " + callback.OnUploadInfoCallback());
            }
        }, intervalMillis, intervalMillis);
    }
}
