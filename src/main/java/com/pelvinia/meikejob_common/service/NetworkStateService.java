/*
 * While running, keeps the static networkStatus up to date from connectivity broadcasts. When the
 * network comes back after an outage, it asks the shared WsManager to reconnect. The receiver is
 * registered in onCreate and unregistered in onDestroy. isNetworkAvailable asks the system
 * directly and does not need the service.
 */
package com.pelvinia.meikejob_common.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.pelvinia.meikejob_common.net.websocket.client.WsManager;

/**
 * 监听网络变化，记下当前网络状态；断网后网络恢复时让已建立的 websocket 重连。
 */
public class NetworkStateService extends Service {

    /** -1 未知（服务未启动），0 无网络，1 WiFi，2 移动网络 */
    public static volatile int networkStatus = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reconnection needs the previous value to be exactly 0, so a move from -1 to
            // connected, or from WiFi to mobile, does not trigger it. It also only runs when a
            // manager exists and is not already connected.
            int old = networkStatus;
            networkStatus = currentStatus(context);
            if (old == 0 && networkStatus != 0 && WsManager.instance != null
                    && !WsManager.instance.isConnectedWebSocket()) {
                WsManager.instance.reConnect();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before registering, so the first broadcast compares against a real status rather
        // than -1.
        networkStatus = currentStatus(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        return currentStatus(context) != 0;
    }

    private static int currentStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network that is not WiFi, such as ethernet, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
